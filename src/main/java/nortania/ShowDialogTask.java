package nortania;

/**
 * Shows the splash-screen dialog.
 */
final class ShowDialogTask implements Runnable {
  /** {@inheritDoc} */
  public void run() {
    // Already running?
    if (SplashWindow.getInstance() != null) {
      // A repeated show only brings the existing window to the front; no second window is created.
      SplashWindow.getInstance().toFront();
      return;
    }

    // Create and show a new instance of the window.
    SplashWindow.setInstance(new SplashWindow());
    SplashWindow.getInstance().setVisible(true);
  }
}
