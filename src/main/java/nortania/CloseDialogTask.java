package nortania;

/**
 * Closes the splash-screen dialog.
 */
final class CloseDialogTask implements Runnable {
  /** {@inheritDoc} */
  public void run() {
    // Ignore when not shown.
    if (SplashWindow.getInstance() == null) {
      // Closing when no window is shown does nothing.
      return;
    }

    // Dispose.
    SplashWindow.getInstance().setVisible(false);
    SplashWindow.getInstance().dispose();
    // The instance is cleared so that the next ShowDialogTask creates a new window.
    SplashWindow.setInstance(null);
  }
}
