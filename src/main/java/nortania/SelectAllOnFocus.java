package nortania;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

/**
 * Focus listener that selects the whole text of a text component when it gains focus, while
 * select-all is switched on.
 */
public final class SelectAllOnFocus extends FocusAdapter {

    private static volatile boolean enabled;

    private SelectAllOnFocus() {
    }

    public static void enableSelectAll(boolean enable) {
        enabled = enable;
    }

    public static SelectAllOnFocus create() {
        return new SelectAllOnFocus();
    }

    /**
     * Selects all text unless part of it is already selected.
     */
    public static void selectAllIfUnselected(JTextComponent component) {
        if (component.getSelectionStart() == component.getSelectionEnd()) {
            component.selectAll();
        }
    }

    /**
     * Temporary focus changes, such as from a popup, leave the selection alone.
     */
    public final void focusGained(FocusEvent event) {
        if (!enabled || event.isTemporary()) {
            return;
        }
        if (event.getComponent() instanceof JTextComponent) {
            selectAllIfUnselected((JTextComponent) event.getComponent());
        }
    }
}
