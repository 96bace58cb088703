package nortania;

/**
 * Two uses. As the model of the panes of a text comparison it gives the focus group of the panes
 * and finds, for a node of one side, the lines of its counterpart in a pane. The diff engine's
 * models of two plain sequences (e.g. StringArrayDiffModel) are diff models without panes: they
 * keep the defaults below, which stand for "no panes".
 */
public interface DiffModel {

    /**
     * The panes of the comparison; null for a model without panes.
     */
    default FocusGroup getFocusGroup() {
        return null;
    }

    /**
     * The lines of the pane that show the counterpart of the node, or null when there are none
     * (always for a model without panes).
     */
    default Match matchNode(DiffItem pane, ChildNode node) {
        return null;
    }
}
