/*
 * Synchronization action labelled right to left: it registers itself with the registry on creation
 * and supplies a RightToLeftLocator as its sync task.
 */
package nortania;

public final class SyncRightToLeftAction extends SyncAction {
  public SyncRightToLeftAction(final ObservableBase actionRegistry,
      final DirectorySync comparisonSession,
      final DirectoryViewSettings directoryViewSettings,
      final AppContext parentContext) {
    super(actionRegistry, "Synchronize Right to Left", comparisonSession, directoryViewSettings, parentContext);
    actionRegistry.addSource(this);
  }

  protected final FileLocator createSyncTask() {
    return new RightToLeftLocator();
  }
}
