/*
 * Runnable that clears a ComparisonView's model and invalidates its row tracker, without the
 * refresh and reselection that ReloadTreeTask also performs.
 */
package nortania;

final class ResetTreeTask implements Runnable {
    private ComparisonView owner;

    ResetTreeTask(ComparisonView owner) {
        this.owner = owner;
    }

    public final void run() {
        ComparisonView.getModel2(this.owner).clear();
        ComparisonView.getRowTrackerOf(this.owner).invalidate();
    }
}
