/*
 * Password field look that replaces the default background painting with Painter.paint; createUI
 * is the factory the Swing UI manager calls, and it returns a new instance for each component.
 */
package nortania;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPasswordFieldUI;
import javax.swing.text.JTextComponent;

public final class PasswordFieldUI extends BasicPasswordFieldUI
{
	public static ComponentUI createUI(JComponent component)
	{
		return new PasswordFieldUI();
	}

	protected final void paintBackground(Graphics g)
	{
		JTextComponent textComponent=getComponent();
		Painter.paint(textComponent,g);
	}
}
