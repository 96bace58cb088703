/*
 * Forwards action events from one radio button to RadioChoiceField.onButtonSelected, together with
 * the owning field, so the field knows which of its buttons was chosen. Each button gets its own
 * listener.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

final class RadioButtonListener implements ActionListener {

    private RadioChoiceField owner;
    private JRadioButton button;

    RadioButtonListener(RadioChoiceField owner, JRadioButton button) {
        this.owner = owner;
        this.button = button;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        RadioChoiceField.onButtonSelected(owner, button);
    }
}
