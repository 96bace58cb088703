/*
 * Paints a combo box button in three steps: after the superclass paint it draws the arrow icon,
 * then the selected value through the combo's list cell renderer, then a focus ring when the combo
 * has focus. The value is skipped when the button says its icon is centered. One shared instance
 * serves every component, so paint keeps no state of its own and reads everything from the
 * ComboButton it is given. paintFocus is empty, so the inherited button painting draws no focus
 * and the ring drawn in paint is the only one.
 */
package nortania;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Combo box UI that paints the selected value and the arrow icon on the combo button.
 */

public final class ComboBoxUI extends BaseComboBoxUI {

    /** Shared combobox UI. */
    private static final ComboBoxUI INSTANCE = new ComboBoxUI();

    /**
     * Hands the same instance to every component; this works because the UI has no per-component
     * fields.
     */
    public static ComponentUI createUI(JComponent comp) {
        return INSTANCE;
    }

    public final void paint(Graphics g, JComponent c) {
        super.paint(g, c);

        // The component must be a ComboButton, otherwise this cast throws ClassCastException.
        ComboButton btn = (ComboButton) c;
        final JComboBox comboBox = btn.getComboBox();
        Icon icon = btn.getArrowIcon();
        boolean centered = btn.isIconCentered();
        boolean l2r = comboBox.getComponentOrientation().isLeftToRight();

        // Calculate the space available.
        Insets insets = btn.getInsets();
        int width = btn.getWidth() - (insets.left + insets.right);
        int height = btn.getHeight() - (insets.top + insets.bottom);

        // A button whose insets use up all its space gets nothing beyond the superclass paint.
        if ((height <= 0) || (width <= 0)) {
            return;
        }

        int left = insets.left;
        int top = insets.top;
        // bottom and right are inclusive last pixel positions, e.g. top 2 and height 20 give
        // bottom 21.
        int bottom = -1 + top + height;
        int right = -1 + left + width;

        int iconWidth = 0;
        if (icon != null) {
            iconWidth = icon.getIconWidth();
            int iconHeight = icon.getIconHeight();

            int iconLeft, iconTop;
            // A centered icon uses the whole button size and ignores insets, e.g. button width 40
            // and icon width 8 give iconLeft 16. Otherwise the icon is centered vertically between
            // top and bottom and sits at the right edge (right - iconWidth) for left-to-right or
            // at the left inset for right-to-left.
            if (centered) {
                iconLeft = btn.getWidth() / 2 - iconWidth / 2;
                iconTop = btn.getHeight() / 2 - iconHeight / 2;
            } else if (l2r) {
                iconLeft = right - iconWidth;
                iconTop = top + (bottom - top) / 2 - iconHeight / 2;
            } else {
                iconLeft = left;
                iconTop = top + (bottom - top) / 2 - iconHeight / 2;
            }
            icon.paintIcon(btn, g, iconLeft, iconTop);
        }

        // With a centered icon no value is painted at all.
        if (!centered) {
            ListCellRenderer renderer = comboBox.getRenderer();

            ButtonModel model = btn.getModel();
            final boolean pressed = model.isPressed();
            // Index -1 asks the renderer for the combo's current value rather than a list row; the
            // pressed state is passed as the selected flag and focus is always false.
            Component c2 =
                renderer.getListCellRendererComponent(
                    btn.getList(),
                    comboBox.getSelectedItem(),
                    -1,
                    pressed,
                    false);
            c2.setFont(btn.getRendererPane().getFont());

            // Colors are chosen in priority order: armed and pressed, then disabled, then normal.
            // The first two branches change the background only for opaque buttons, while the
            // normal branch always sets it to the list background.
            if (model.isArmed() && model.isPressed()) {
                if (btn.isOpaque()) {
                    c2.setBackground(UIManager.getColor("Button.select"));
                }
                c2.setForeground(comboBox.getForeground());
            } else if (!comboBox.isEnabled()) {
                if (btn.isOpaque()) {
                    c2.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
                }
                c2.setForeground(UIManager.getColor("ComboBox.disabledForeground"));
            } else {
                c2.setForeground(comboBox.getForeground());
                c2.setBackground(getListBackground());
            }

            // Width left for the value, e.g. width 100, right inset 3 and icon width 12 give 85.
            int cWidth = width - (insets.right + iconWidth);

            // Right-to-left layouts leave room for the icon on the left.
            if (l2r) {
                btn.getRendererPane().paintComponent(g, c2, btn, left, top, cWidth, height);
            } else {
                btn.getRendererPane().paintComponent(
                    g,
                    c2,
                    btn,
                    left + iconWidth,
                    top,
                    cWidth,
                    height);
            }
        }

        // The ring is drawn last so it lies over the icon and the value.
        if (comboBox.hasFocus()) {
            paintFocusRing(g, btn);
        }
    }

    /**
     * Paints no focus ring; the focus is painted in paint().
     */
    protected final void paintFocus(
        Graphics g,
        AbstractButton b,
        Rectangle viewRect,
        Rectangle iconRect,
        Rectangle textRect) {
        // blank out focus ring in here, and have it painted in paint()
    }
}
