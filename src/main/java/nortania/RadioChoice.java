/*
 * Immutable pairing of a radio button, which must not be null, with the value it stands for; the
 * value itself may be null.
 */
package nortania;

import javax.swing.JRadioButton;

final class RadioChoice {

    private final JRadioButton button;
    private final Object value;

    public RadioChoice(JRadioButton button, Object value) {
        Checks.checkNotNull(button);
        this.button = button;
        this.value = value;
    }

    public final JRadioButton getButton() {
        return button;
    }

    public final Object getValue() {
        return value;
    }
}
