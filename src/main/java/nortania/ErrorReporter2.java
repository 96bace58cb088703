package nortania;

import javax.swing.JComponent;

public class ErrorReporter2 {
  private final AppContext parent;

  /**
   * Reports an exception.
   *
   * @param exception the exception to display.
   */
  public void report(final ParseFailure exception) {
    // An AbstractControl is activated before the message. A plain JComponent is brought to front,
    // and focus is requested after showMessage returns. Other components only get the message.
    final Object component = exception.getComponent();
    if (component instanceof AbstractControl) {
      final AbstractControl abstractControl = (AbstractControl) component;
      abstractControl.setActive(true);
    }
    else if (component instanceof JComponent) {
      final JComponent jComponent = (JComponent) component;
      UiUtils.bringToFront(jComponent);
      showMessage(exception.getMessage(), exception.getTitle());
      jComponent.requestFocusInWindow();
      return;
    }

    showMessage(exception.getMessage(), exception.getTitle());
  }

  public ErrorReporter2(final AppContext parent) {
    this.parent = (AppContext) Preconditions.checkNotNull(parent);
  }

  /**
   * Displays an error message.
   *
   * @param message the message to display.  A <code>null</code> message shows nothing.
   * @param detail  the message details.
   */
  public void showMessage(final String message, final String detail) {
    // A null message shows no dialog; the detail is passed on unchecked.
    if (message == null) {
      return;
    }
    Dialogs.showError(Messages.errorTitle(), message, detail,
        parent);
  }
}
