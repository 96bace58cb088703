/*
 * Control that wraps one JRadioButton placed in a caller's ButtonGroup, exposing whether it is
 * chosen, selecting it and enabling it. An item listener on the button's model reports changes
 * back to this option; while updateSelection runs, the updating flag turns select into a no-op so
 * the refresh cannot select the button again.
 */
package nortania;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

public final class RadioOption extends AbstractControl {

    private final JRadioButton button;
    private boolean updating;

    // When disabling, the unselected options are disabled before the selected one.
    public static void setGroupSelected(boolean b, RadioOption[] options) {
        if (b) {
            // When enabling, order does not matter, so every option is enabled in a single pass.
            for (RadioOption option : options) {
                (option).setEnabled(true);
            }
        }
        else {
            for (RadioOption option : options) {
                if (!((option).isChosen())) {
                    (option).setEnabled(false);
                }
            }
            for (RadioOption option : options) {
                if ((option).isChosen()) {
                    (option).setEnabled(false);
                }
            }
        }
    }

    public RadioOption(String s, ButtonGroup g) {
        Checks.checkNotNull(s);
        Checks.checkNotNull(g);
        button = new JRadioButton(s);
        // Listening on the model, not the button, catches selection changes made through the group
        // as well.
        button.getModel().addItemListener(new RadioItemListener(this));
        g.add(button);
    }

    public final JComponent getLabel() {
        // No separate label component; the radio button shows its own text.
        return null;
    }

    public final JComponent getComponent() {
        return button;
    }

    protected final void refreshEnabled() {
        button.setEnabled(isEnabledState());
    }

    public final void addTo(ActionObserver c) {
        c.add(button);
    }

    protected final void updateSelection() {
        updating = true;
        try {
            super.updateSelection();
        }
        finally {
            updating = false;
        }
    }

    public final boolean isChosen() {
        ButtonModel model = button.getModel();
        // For a grouped toggle model the group's current selection decides; otherwise the button's
        // own selected flag is used.
        if (model instanceof JToggleButton.ToggleButtonModel) {
            ButtonGroup g = ((JToggleButton.ToggleButtonModel)model).getGroup();
            if (g != null) {
                return g.getSelection() == model;
            }
        }
        return button.isSelected();
    }

    public final void select() {
        if (updating) {
            return;
        }
        button.setSelected(true);
    }
}
