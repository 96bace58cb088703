/*
 * Forwards refresh calls to the held ComparisonView; the package constructor keeps only that view
 * and ignores the DirectoryCompareView argument.
 */
package nortania;

public class ActionAdapter implements Refreshable4 {

    private ComparisonView target;

    ActionAdapter(DirectoryCompareView view, ComparisonView compareContext) {
        target = compareContext;
    }

    public ActionAdapter() {
    }

    public final void refresh() {
        target.refresh();
    }
}
