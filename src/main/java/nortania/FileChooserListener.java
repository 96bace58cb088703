package nortania;

/**
 * Passes changes of a file chooser's text on to the chooser's own listeners.
 */
public final class FileChooserListener implements Listener {
  private final AbstractFileChooser chooser;

  public FileChooserListener(AbstractFileChooser chooser) {
    this.chooser = (AbstractFileChooser) Preconditions.checkNotNull(chooser);
  }

  public final void handle(Command command) {
    chooser.updateSelection();
  }
}
