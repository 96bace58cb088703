package nortania;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSeparatorUI;

/**
 * A separator UI which paints two horizontal lines in the foreground and background colors.
 */
public final class SeparatorUI extends BasicSeparatorUI {

	/**
	 * Creates a new instance of this look and feel.
	 * 
	 * @param component
	 *            the component for which the UI will be created
	 * 
	 * @return the look-and-feel object
	 */
	public static ComponentUI createUI(JComponent component) {
		// Each component gets its own instance.
		return new SeparatorUI();
	}

	/**
	 * Installs the separator colors.
	 * 
	 * @param separator
	 *            the separator for which we perform the operation
	 * 
	 * @see LookAndFeel#installColors(JComponent, String, String)
	 */
	protected final void installDefaults(JSeparator separator) {
		// LookAndFeel.installColors replaces only colors that are null or UI resources, so colors
		// set by the application are kept.
		LookAndFeel.installColors(separator, "Separator.background", "Separator.foreground");
	}

	/**
	 * Paints the separator.
	 * 
	 * @param g
	 *            the graphics object
	 * @param component
	 *            the component that we're painting
	 */
	public final void paint(Graphics g, JComponent component) {
		final Dimension size = component.getSize();
		final int width = size.width;
		// Draw the two lines: foreground and background
		g.setColor(component.getForeground());
		// The foreground line is drawn first, then the background line, each across the full
		// width.
		ImageUtil.drawHorizontalLine(g, 0, 1, width);
		g.setColor(component.getBackground());
		ImageUtil.drawHorizontalLine(g, 0, 2, width);
	}

	/**
	 * @return (0,4)
	 */
	public final Dimension getPreferredSize(JComponent component) {
		// A preferred width of 0 leaves the width to the layout; the height is 4.
		return new Dimension(0, 4);
	}
}
