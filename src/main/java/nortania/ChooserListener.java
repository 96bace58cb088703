package nortania;

/**
 * Window context of the folder chooser dialog. Dialogs opened from the chooser are shown in the
 * context the chooser itself was opened from, set while it is shown.
 */
public final class ChooserListener implements AppContext {
  private AppContext context;

  public ChooserListener() {
  }

  /**
   * Null while the chooser is not shown.
   */
  public final void setContext(AppContext context) {
    this.context = context;
  }

  public final int execute(DialogContent content) {
    return Dialogs.execute(content, context);
  }
}
