/*
 * Command action that refreshes everything through the controller's UI proxy when performed.
 */
package nortania;

final class RefreshAction extends CommandAction {
    private ComparisonController target;

    RefreshAction(ActionOwner owner, ComparisonController controller) {
        this.target = controller;
    }

    public final void perform() {
        this.target.getUiProxy().refreshAll();
    }
}
