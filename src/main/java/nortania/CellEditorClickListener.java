package nortania;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * Toggles the check state of a CompositeCellEditor when its check icon label is clicked, and ends
 * the edit so the table takes the new value.
 */
final class CellEditorClickListener extends MouseAdapter {

    private final CompositeCellEditor editor;
    private final JLabel label;

    CellEditorClickListener(CompositeCellEditor editor, JLabel label) {
        this.editor = editor;
        this.label = label;
    }

    public final void mouseClicked(MouseEvent e) {
        if (e.getSource() != label || !label.isEnabled() || !editor.isCheckable()) {
            return;
        }
        editor.setChecked(!editor.isChecked());
        editor.stopCellEditing();
    }
}
