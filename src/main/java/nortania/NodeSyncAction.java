/*
 * An action that is enabled only while the view has a current item. Performing it opens a
 * DirectoryDialog for that item over the owner's window, and when the dialog returns true the item
 * is selected again in the view's table. Both methods cast the view to ActionBinder and its item
 * to Item.
 */
package nortania;

final class NodeSyncAction extends AbstractSessionAction {

  private SyncFrame owner;

  NodeSyncAction(final SyncFrame owner, final ActionBinder view) {
    super(view);
    this.owner = owner;
  }

  protected final void performAction(final ObservableBase view) {
    final ActionBinder viewHelper = (ActionBinder) view;
    final Item item = (Item) viewHelper.getItem();
    final DirectoryDialog dlg =
      new DirectoryDialog(item, SyncFrame.getWindow(owner));
    if (Dialogs.showDialog(dlg, SyncFrame.getWindow(owner))) {
      TableSelection.selectObject(viewHelper.getTable(), item);
    }
  }

  protected final boolean isActionEnabled(final ObservableBase view) {
    final ActionBinder viewHelper = (ActionBinder) view;
    final Item item = (Item) viewHelper.getItem();
    return item != null;
  }
}
