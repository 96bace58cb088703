/*
 * Builds a transparent BorderLayout panel whose west region holds the look and feel's information
 * icon, aligned to the top and padded on its right by the current dialog gap.
 */
package nortania;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * A panel that shows the information icon at the left of its content.
 */
final class InfoPanel extends JPanel {

	InfoPanel() {
		super(new BorderLayout());
		setOpaque(false);
		final Icon icon = UIManager.getIcon("OptionPane.informationIcon");
		// A look and feel without this icon leaves the west region empty.
		if (icon != null) {
			final JLabel iconLabel = new JLabel(icon);
			iconLabel.setVerticalAlignment(SwingConstants.TOP);
			iconLabel.setBorder(new EmptyBorder(0, 0, 0, DialogSpaces.getCurrent().getGap()));
			add(iconLabel, BorderLayout.WEST);
		}
	}
}
