/*
 * Commits a text entry on focus loss only if its text differs from what it held when focus was
 * gained.
 */
package nortania;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class TextFocusListener implements FocusListener
{
	private String lastValue;
	private TextEntry owner;

	TextFocusListener(TextEntry component)
	{
		this.owner =component;
	}

	public final void focusGained(FocusEvent fe)
	{
		lastValue= owner.getText();
	}

	public final void focusLost(FocusEvent fe)
	{
		String newValue= owner.getText();
		// lastValue stays null until the first focus gain.
		if (!KeyStrokes.equal(lastValue,newValue))
		{
			owner.commit();
		}
	}
}
