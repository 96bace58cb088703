/*
 * Selects every row of the left editor's comparison table and gives that table focus; the action
 * is enabled only while the window has a diff.
 */
package nortania;

final class SelectAllAction extends AbstractAction2
{
    public SelectAllAction(MergeWindow window)
    {
        super(window);
        // Registers itself with its window while being constructed.
        window.addAction(this);
    }

    protected final void performAction(ObservableBase object)
    {
        MergeWindow window = (MergeWindow)object;
        MergePanel mergePanel = window.getMergePanel();
        ComparisonTable table = mergePanel.getLeftEditor().getComparisonTable();
        table.selectAll();
        table.requestFocusInWindow();
    }

    protected final boolean isActionEnabled(ObservableBase object)
    {
        MergeWindow window = (MergeWindow)object;
        if (window.getDiff() != null)
            return true;
        else
            return false;
    }
}
