/*
 * Commits the owning text entry on each insertion or removal in its document, so the value follows
 * typing; attribute-only changes are ignored.
 */
package nortania;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class TextChangeListener implements DocumentListener
{
	private TextEntry owner;

	TextChangeListener(TextEntry owner)
	{
		this.owner = owner;
	}

	public final void insertUpdate(DocumentEvent event)
	{
		owner.commit();
	}

	public final void removeUpdate(DocumentEvent event)
	{
		owner.commit();
	}

	public final void changedUpdate(DocumentEvent event)
	{
	}
}
