/*
 * Adds the text currently typed in a PatternInput to that input's FindHistory, bound to the keypad
 * plus key with the accelerator modifier. The action is enabled only while there is text, there is
 * a history, and the text is not already a saved pattern. Listeners on the input and on the
 * selection source recompute that state whenever either one changes.
 */
package nortania;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

final class AddItemAction extends CommandAction {
    public static final KeyStroke ADD_KEY_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ADD,
            AcceleratorModifiers.acceleratorModifier);
    private final PatternInput controller;

    public AddItemAction(PatternInput controller,SelectionSource selectionSource) {
        this.controller = controller;
        setName(Messages.addItemName());
        setShortDescription(Messages.addItemDescription());
        setKeyStroke(ADD_KEY_STROKE);

        controller.addListener(new RefreshOnChangeListener(this));

        selectionSource.addListener(new RefreshOnSelectListener(this));
        updateEnabledState();
    }

    private void updateEnabledState() {
        String what = controller.getText();
        FindHistory history = controller.getHistory();
        setEnabled(what != null && history != null &&
                                    !history.getPatterns().contains(what));
    }

    /**
     * Package-level entry into the private enabled-state check, for code outside this class that
     * holds the action.
     */
    static void refresh(AddItemAction action) {
        action.updateEnabledState();
    }

    public final void perform() {
        FindHistory history = controller.getHistory();
        String pattern = controller.getText();
        if (history == null || pattern == null) return;
        history.addPattern(pattern);
        controller.clearText();
    }
}
