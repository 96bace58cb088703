package nortania;

import javax.swing.JWindow;

public final class SplashWindow extends JWindow {
	/**
	 * Closes the splash window, if one is shown, on the event dispatch thread.
	 */
	public static void showSplash() {
		EdtUtils.runOnEdt(new CloseDialogTask());
	}

	/**
	 * The shared instance is read and replaced only through the static accessors.
	 */
	private static SplashWindow instance;

	/**
	 * Creates the splash window and centers it.
	 */
	private SplashWindow(byte unused) {
		IconLabel label = new IconLabel();
		getContentPane().add(label);
		pack();
		UiUtils.center(this);
	}

static SplashWindow getInstance() {
  return instance;
}

static SplashWindow setInstance(
  SplashWindow splashWindow) {
  instance = splashWindow;
  return splashWindow;
}

SplashWindow()
{
  this((byte) 0);
}
}
