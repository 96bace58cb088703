package nortania;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Button UI base for the button of a combo box, which shows the selected value and the arrow.
 */
public class BaseComboBoxUI extends MetalButtonUI {

    protected BaseComboBoxUI() {
    }

    /**
     * Background behind the selected value, as in the combo box's list.
     */
    protected Color getListBackground() {
        Color color = UIManager.getColor("ComboBox.background");
        return color != null ? color : UIManager.getColor("List.background");
    }

    /**
     * Draws the focus rectangle inside the button's insets.
     */
    protected void paintFocusRing(Graphics g, AbstractButton button) {
        Insets insets = button.getInsets();
        int width = button.getWidth() - insets.left - insets.right;
        int height = button.getHeight() - insets.top - insets.bottom;
        if (width <= 1 || height <= 1) {
            return;
        }
        Color focus = UIManager.getColor("Button.focus");
        g.setColor(focus != null ? focus : MetalLookAndFeel.getFocusColor());
        g.drawRect(insets.left, insets.top, width - 1, height - 1);
    }
}
