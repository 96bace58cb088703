package nortania;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Arrow button made by ComboBoxUI2. The UI's layout makes it a square at the trailing edge of an
 * editable combo box, and the whole interior otherwise.
 */
final class ComboArrowButton extends ComboButton {

    ComboArrowButton(JComboBox comboBox, Icon arrowIcon, boolean editable, CellRendererPane rendererPane,
                     JList list) {
        super(comboBox, arrowIcon, editable, rendererPane, list);
    }
}
