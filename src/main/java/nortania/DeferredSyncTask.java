package nortania;

/**
 * Asks the user to confirm a change before it is applied to the state.
 */
public final class DeferredSyncTask extends AbstractAction2 {

  /** The state to set. */
  private final StateHolder state;

  /** The key to retrieve the text from. */
  private final String key;

  /** The application-context. */
  private final AppContext context;

  //
  // Construction
  //

  /**
   * Constructor.
   * 
   * @param anObservable
   *                The corresponding observable, not null.
   * @param aKey
   *                The key, not null.
   * @param aContext
   *                The application context, not null.
   * @param aState
   *                The state to set, not null.
   */
  public DeferredSyncTask(ObservableBase anObservable, String aKey,
      AppContext aContext, StateHolder aState) {
    super(anObservable);

    this.key = (String) Preconditions.checkNotNull(aKey);
    this.context = (AppContext) Preconditions.checkNotNull(aContext);
    this.state = (StateHolder) Preconditions.checkNotNull(aState);
    // The task registers itself with the observable, so constructing it is enough to attach it.
    anObservable.addTask(this);
  }

  //
  // Instance methods
  //

  /** {@inheritDoc} */
  protected void performAction(ObservableBase anObservable) {
    // The pending change starts from the state's value as read before the dialog opens.
    final DeferredSyncTask deferredSyncTask = this;
    // Create pending-change.
    final PendingChange aChange = new PendingChange(
        deferredSyncTask.state.getValue(), deferredSyncTask.key,
        deferredSyncTask.context);

    // Confirm with the user.
    boolean aFlag = Dialogs.confirm(aChange, deferredSyncTask.context);
    // If the user declines, the state is left unchanged.
    if (!aFlag) {
      // Done.
      return;
    }

    // Set the new state.
    deferredSyncTask.state.setValue(aChange.getChange(), true);
  }

  /** {@inheritDoc} */
  protected boolean isActionEnabled(ObservableBase anObservable) {
    // Always applicable; confirmation happens only in execute.
    return true;
  }
}
