/*
 * Action whose performing calls update on a PreviousItemFinder that listens to the view's row
 * tracker. It is enabled only while the finder reports a previous item and the preview is shown.
 * The finder is given this action, and refresh reloads the task host.
 */
package nortania;

public final class SyncTrigger extends AbstractAction2 implements Updatable {
  private final ComparisonView settings;
  private final PreviousItemFinder listener;

  private final TaskHost context;

  public SyncTrigger(TaskHost context, ComparisonView settings) {
    super(context);
    this.settings = (ComparisonView) Preconditions.checkNotNull(settings);
    this.context = (TaskHost) Preconditions.checkNotNull(context);

    this.listener = new PreviousItemFinder(settings, this);
    context.addTask(this);
    settings.getRowTracker().addListener(listener);
  }

  public final void refresh() {
    context.reload();
  }

  protected final void performAction(ObservableBase task) {
    listener.update();
  }

  protected final boolean isActionEnabled(ObservableBase task) {
    return listener.hasPrevious() && settings.isPreviewShown();
  }
}
