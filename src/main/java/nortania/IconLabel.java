/*
 * Opaque label that shows the splash icon centred both horizontally and vertically.
 */
package nortania;

import javax.swing.JLabel;

public final class IconLabel extends JLabel
{
	public IconLabel()
	{
		setIcon(FileCompareIcons.getSplashIcon());
		setHorizontalAlignment(0);
		setVerticalAlignment(0);
		setOpaque(true);
	}
}
