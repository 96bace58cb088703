package nortania;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Passes selection changes on: tree selection changes to a TreeSelectionTracker, and items picked
 * in the combo box of a ComboBoxField2 into the combo's editor text.
 */
final class SelectionChangeListener implements TreeSelectionListener, ItemListener {

    private final TreeSelectionTracker tracker;
    private final ComboBoxField2 field;

    SelectionChangeListener(TreeSelectionTracker tracker) {
        this.tracker = tracker;
        this.field = null;
    }

    SelectionChangeListener(ComboBoxField2 field) {
        this.tracker = null;
        this.field = field;
    }

    public final void valueChanged(TreeSelectionEvent event) {
        if (tracker != null) {
            TreeSelectionTracker.updateSelection(tracker);
        }
    }

    /**
     * A picked item shows in the editor with its display text rather than its toString. The
     * field's suppressed flag keeps the text change from coming back here.
     */
    public final void itemStateChanged(ItemEvent event) {
        if (field == null || event.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        if (ComboBoxField2.isSuppressed(field)) {
            return;
        }
        ComboBoxField2.setSuppressed(field, true);
        try {
            String text = UiUtils.textOf(event.getItem());
            field.getTextField().setText(text != null ? text : "");
        } finally {
            ComboBoxField2.setSuppressed(field, false);
        }
    }
}
