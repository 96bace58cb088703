package nortania;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Combo box popup that is at least as wide as the combo box's widest item, so long items are not
 * cut off in a narrow combo box.
 */
public class CustomComboPopup extends BasicComboPopup {

    private final DisplaySizeProvider sizeProvider;

    public CustomComboPopup(JComboBox comboBox, DisplaySizeProvider sizeProvider) {
        super(comboBox);
        this.sizeProvider = sizeProvider;
    }

    protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
        Dimension display = sizeProvider.getDisplaySize();
        Insets insets = getInsets();
        int width = display.width + insets.left + insets.right;
        if (scroller != null && scroller.getVerticalScrollBar() != null
            && comboBox.getItemCount() > comboBox.getMaximumRowCount()) {
            width += scroller.getVerticalScrollBar().getPreferredSize().width;
        }
        return super.computePopupBounds(px, py, Math.max(pw, width), ph);
    }
}
