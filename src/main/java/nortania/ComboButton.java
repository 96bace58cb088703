package nortania;

import java.awt.Insets;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.ButtonUI;

/**
 * The button of a combo box. ComboBoxUI paints on it the arrow icon and, unless the icon is
 * centered (editable combo boxes), the selected value through the renderer pane.
 */
public class ComboButton extends JButton {

    private final JComboBox comboBox;
    private final Icon arrowIcon;
    private final CellRendererPane rendererPane;
    private final JList list;
    private boolean iconCentered;

    public ComboButton(JComboBox comboBox, Icon arrowIcon, boolean iconCentered, CellRendererPane rendererPane,
                       JList list) {
        this.comboBox = comboBox;
        this.arrowIcon = arrowIcon;
        this.iconCentered = iconCentered;
        this.rendererPane = rendererPane;
        this.list = list;
        setRequestFocusEnabled(false);
        setFocusable(false);
        setMargin(new Insets(0, 1, 1, 3));
        setEnabled(comboBox.isEnabled());
    }

    public void updateUI() {
        setUI((ButtonUI) ComboBoxUI.createUI(this));
    }

    public final JComboBox getComboBox() {
        return comboBox;
    }

    public final Icon getArrowIcon() {
        return arrowIcon;
    }

    public final boolean isIconCentered() {
        return iconCentered;
    }

    /**
     * Switched by the combo box UI when the combo box becomes editable or not.
     */
    public final void setIconCentered(boolean centered) {
        if (iconCentered != centered) {
            iconCentered = centered;
            repaint();
        }
    }

    public final JList getList() {
        return list;
    }

    public final CellRendererPane getRendererPane() {
        return rendererPane;
    }
}
