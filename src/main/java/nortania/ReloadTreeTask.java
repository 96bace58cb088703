/*
 * Runnable that rebuilds a ComparisonView. It clears the view's model, invalidates its row tracker
 * and refreshes the view, then passes the table's single selected object back through refreshWith.
 */
package nortania;

final class ReloadTreeTask implements Runnable {
    private ComparisonView owner;

    ReloadTreeTask(ComparisonView owner) {
        this.owner = owner;
    }

    public final void run() {
        ComparisonView.getModel2(this.owner).clear();
        ComparisonView.getRowTrackerOf(this.owner).invalidate();
        this.owner.refresh();
        // The selection is read only after refresh has run.
        Object oldSelection = TableSelection.singleSelectedObject(ComparisonView.getTable(this.owner).getTable());
        ComparisonView.refreshWith(this.owner,(ChangeEvent2)oldSelection,null,false);
    }
}
