/*
 * Paints a 12 by 12 radio-button indicator for Swing buttons. When the button is selected, it
 * draws a filled dot inset 3 pixels on each side, which makes the dot 6 by 6. It turns
 * antialiasing on while drawing and restores the old hint in a finally block, so the shared
 * Graphics is left as it was. The component passed in must be an AbstractButton.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.plaf.UIResource;

final class RadioIcon implements Icon, UIResource {
	public RadioIcon(UiTheme style, Color borderColor,
			 Color selectedColor) {
	}

	public final int getIconWidth() {
		return 12;
	}

	public final int getIconHeight() {
		return 12;
	}

	public final void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D graphics = (Graphics2D) g;

		Object oldAntialias = graphics.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		try {
			AbstractButton button = (AbstractButton) c;

			if (button.isSelected()) {
				graphics.fillOval(x + 3, y + 3, getIconWidth() - 6, getIconHeight() - 6);
			}
		} finally {
			graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialias);
		}
	}
}
