/*
 * Refresh hook that forwards each refresh call to refreshPanes on the MergePanel given to the
 * constructor.
 */
package nortania;

final class DelegatingAction implements Refreshable4 {

    private MergePanel target;

    DelegatingAction(Host panel, MergePanel controlFactory) {
        this.target = controlFactory;
    }

    public final void refresh() {
        target.refreshPanes();
    }
}
