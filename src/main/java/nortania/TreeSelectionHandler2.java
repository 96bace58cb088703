package nortania;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Selection listener updating the view's state on lead selection changes.
 */
final class TreeSelectionHandler2 implements TreeSelectionListener {

    /**
     * View to update on selection change.
     */
    private TreeTableView panel;

    TreeSelectionHandler2(TreeTableView panel) {
        this.panel = panel;
    }

    public final void valueChanged(TreeSelectionEvent e) {
        TreePath beforeSelection = e.getOldLeadSelectionPath();
        TreePath afterSelection = e.getNewLeadSelectionPath();
        // Enabled when either lead is null, or the old lead is not under or equal to the new one.
        // Moving up to an ancestor, or keeping the same lead, disables it.
        boolean compatible =
            (beforeSelection == null)
            || (afterSelection == null)
            || !afterSelection.isDescendant(beforeSelection);
        this.panel.setEnabledState(compatible);
    }
}
