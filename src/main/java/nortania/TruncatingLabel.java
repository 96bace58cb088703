/*
 * Label that shows its full text as the tooltip when narrower than its UI's preferred width.
 */
package nortania;

import javax.swing.JLabel;

public class TruncatingLabel extends JLabel {
	public final String getToolTipText() {
		final int width;

		if ((width = getWidth()) < getUI().getPreferredSize(this).width) {
			return getText();
		}

		return super.getToolTipText();
	}
}
