package nortania;

public final class SyncAction extends CommandAction {
  private final ComparisonController source;
  private final AppContext target;
  private PreferencesCategory task;

  public SyncAction( final ComparisonController source, final AppContext target ) {
    this.source = ( ComparisonController )Preconditions.checkNotNull( source );
    this.target = ( AppContext )Preconditions.checkNotNull( target );
  }

  /**
   * The dialog category is created once and reused. Each run loads the current settings and
   * options into it, and tasks are disposed and state flushed only if the user confirms.
   */
  public void perform() {
    if( this.task == null ) {
      this.task = new PreferencesCategory( this.target );
    }
    CompareSettings settings = this.source.getSettings();
    CompareOptions options = this.source.getCompareOptions();
    this.task.applySettings( settings, options );
    if( !Dialogs.confirm( this.task, this.target ) ) {
      return;
    }
    this.source.disposeTasks();
    this.source.flushState();
  }
}
