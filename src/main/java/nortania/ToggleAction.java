/*
 * An action that closes its FileChooserDialog with code 2. It is enabled only while the dialog has
 * a selected file, and it registers itself as a listener on the tracker.
 */
package nortania;

final class ToggleAction extends AbstractAction2 {

    private FileChooserDialog owner;

    ToggleAction(FileChooserDialog owner, TreeSelectionTracker keys) {
        super(keys);

        this.owner = owner;
        setName(Messages.toggleLabel());
        keys.addListener(this);
    }

    protected final void performAction(ObservableBase selection) {
        FileChooserDialog.closeDialog(owner, 2);
    }

    protected final boolean isActionEnabled(ObservableBase selection) {
        return owner.getSelectedFile() != null;
    }
}
