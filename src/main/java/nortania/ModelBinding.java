/*
 * Toggle action that binds the recursive mode of a TreeTableView to DirectoryViewSettings. The
 * constructor pushes the stored setting into the view and then takes its own selection from the
 * view, so both start equal before it registers with the manager. Each performAction writes the
 * selection into the settings.
 */
package nortania;

/**
 * Keeps the recursive mode of the view and the settings in sync.
 */
final class ModelBinding extends AbstractAction2 {

    private final TreeTableView view;

    private final DirectoryViewSettings model;

    public ModelBinding(
            final ActionContainer manager, final TreeTableView disp, final DirectoryViewSettings model) {
        super(manager);

        this.view = (TreeTableView) Preconditions.checkNotNull(disp);
        this.model = (DirectoryViewSettings) Preconditions.checkNotNull(model);

        this.view.setRecursive(model.isRecursiveView());

        this.setEnabled(true);

        this.setSelected(disp.isRecursive());

        manager.addAction(this);

    }

    protected final void performAction(final ObservableBase args) {
        this.model.setRecursiveView(isSelected());
        // The view takes the value read back from the settings, not the selection itself.
        this.view.setRecursive(this.model.isRecursiveView());
        this.view.setEnabledState(true);
    }

    protected final boolean isActionEnabled(final ObservableBase args) {
        return true;
    }
}
