package nortania;

import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Property handler of ComboBoxUI2. Besides the standard handling it keeps the arrow button in step
 * with the editable flag: centered arrow only while editable, arrow and value otherwise.
 */
final class ComboPropertyListener extends BasicComboBoxUI.PropertyChangeHandler {

    private final ComboBoxUI2 ui;

    ComboPropertyListener(ComboBoxUI2 ui) {
        ui.super();
        this.ui = ui;
    }

    public final void propertyChange(PropertyChangeEvent event) {
        super.propertyChange(event);
        if ("editable".equals(event.getPropertyName())) {
            JComboBox comboBox = ComboBoxUI2.comboBoxOf(ui);
            JButton arrow = ComboBoxUI2.arrowButtonOf(ui);
            if (arrow instanceof ComboButton) {
                ((ComboButton) arrow).setIconCentered(comboBox.isEditable());
            }
            comboBox.revalidate();
            comboBox.repaint();
        }
    }
}
