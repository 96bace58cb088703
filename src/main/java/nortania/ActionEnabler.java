package nortania;

/**
 * Enables actions depending on the listener's state and on whether the
 * model shows a preview.
 */
public final class ActionEnabler extends AbstractAction2 implements Updatable {

  private final ComparisonView model;
  private final ModelListener listener;
  private final ActionHost host;

  /**
   * Constructs an {@code ActionEnabler} for the given model.
   */
  public ActionEnabler(ActionHost host, ComparisonView model) {
    super(host);
    this.model = Preconditions.notNull(model);
    this.host = Preconditions.notNull(host);
    // Registers with the host and subscribes the listener to the model's row tracker.
    this.listener = new ModelListener(model, this);
    host.register(this);
    model.getRowTracker().addListener(listener);
  }

  /**
   * Asks the host to update.
   */
  @Override
  public final void refresh() {
    host.update();
  }

  @Override
  protected final void performAction(ObservableBase source) {
    // Refreshes the listener's state, which isActionEnabled then reads.
    listener.refreshState();
  }

  /**
   * Returns {@code true} iff the {@code listener} reports ready and a
   * preview is shown.
   */
  @Override
  protected final boolean isActionEnabled(ObservableBase source) {
    // Both conditions are required: a ready listener without a shown preview keeps the action
    // disabled.
    return listener.isReady() && model.isPreviewShown();
  }
}
