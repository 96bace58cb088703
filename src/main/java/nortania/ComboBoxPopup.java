package nortania;

import javax.swing.JComboBox;

/**
 * Popup of ComboBoxUI2, sized from its owner's display size.
 */
final class ComboBoxPopup extends CustomComboPopup {

    ComboBoxPopup(JComboBox comboBox, PopupOwner owner) {
        super(comboBox, owner);
    }
}
