/*
 * Caret that, on gaining focus, shows itself and its selection only if the component is enabled,
 * so a disabled field gets no visible caret.
 */
package nortania;

import java.awt.event.FocusEvent;

import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.JTextComponent;

final class FocusCaret extends BasicTextUI.BasicCaret
{
	FocusCaret(Painter painter)
	{
	}

	public final void focusGained(FocusEvent e)
	{
		JTextComponent component=getComponent();
		if (component.isEnabled())
		{
			setVisible(true);
			setSelectionVisible(true);
		}
	}
}
