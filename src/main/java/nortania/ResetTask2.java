package nortania;

/**
 * Task for resetting a view.
 */
final class ResetTask2 implements Runnable {

    /**
     * Table to reset.
     */
    private ComparisonTable view;

    ResetTask2(ComparisonTable view) {
        this.view = view;
    }

    /**
     * The reset runs first. The pending reference is cleared only after it completes.
     */
    public final void run() {
        ComparisonTable.reset(view);
        ComparisonTable.setPending(view, null);
    }
}
