package nortania;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * Icon providers for check cells.
 */
public final class IconProviders {

    private static final IconProvider DEFAULT = new CheckBoxIcons();

    private IconProviders() {
    }

    /**
     * Check box icons of the look and feel: enabled means the value can be checked, selected
     * that it is.
     */
    public static IconProvider defaultProvider() {
        return DEFAULT;
    }

    private static final class CheckBoxIcons implements IconProvider {

        private final Icon[] icons = new Icon[] {
            new CheckBoxIcon(false, false), new CheckBoxIcon(false, true),
            new CheckBoxIcon(true, false), new CheckBoxIcon(true, true)};

        public final Icon getIcon(boolean enabled, boolean selected) {
            return icons[(enabled ? 2 : 0) + (selected ? 1 : 0)];
        }
    }

    /**
     * Paints the look and feel's check box icon for a check box in the given state.
     */
    private static final class CheckBoxIcon implements Icon {

        private final JCheckBox box = new JCheckBox();

        CheckBoxIcon(boolean enabled, boolean selected) {
            box.setEnabled(enabled);
            box.setSelected(selected);
            box.setOpaque(false);
        }

        private static Icon icon() {
            return UIManager.getIcon("CheckBox.icon");
        }

        public final void paintIcon(Component c, Graphics g, int x, int y) {
            Icon icon = icon();
            if (icon != null) {
                icon.paintIcon(box, g, x, y);
            }
        }

        public final int getIconWidth() {
            Icon icon = icon();
            return icon != null ? icon.getIconWidth() : 13;
        }

        public final int getIconHeight() {
            Icon icon = icon();
            return icon != null ? icon.getIconHeight() : 13;
        }
    }
}
