/*
 * Renames the profile selected in the binder's table. A dialog asks for the new name, starting
 * from the current one. A non-null answer is set and the profile is selected again in the table.
 * The action is enabled only while an item is selected.
 */
package nortania;

final class RenameProfileAction extends AbstractSessionAction {
  private final AppContext appContext;

  public RenameProfileAction(final ActionBinder binder, final AppContext context) {
    super(binder);
    this.appContext = context;
    setName("Rename");
    binder.register(this);
  }

  protected void performAction(ObservableBase b) {
    final ActionBinder binder = (ActionBinder) b;
    final SyncProfile syncProfile = (SyncProfile) binder.getSelectedItem();
    if (syncProfile != null) {
      final String name = Dialogs.askString(syncProfile.getName(), "Rename Profile", appContext);
      // A null answer leaves the profile and the table selection unchanged.
      if (name != null) {
        syncProfile.setName(name);
        TableSelection.selectObject(binder.getTable(), syncProfile);
      }
    }
  }

  protected boolean isActionEnabled(ObservableBase b) {
    final ActionBinder binder = (ActionBinder) b;
    return binder.getSelectedItem() != null;
  }
}
