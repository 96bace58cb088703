package nortania;

public final class ExceptionHandler {
	private static boolean handling;

	public static void install() {
		// The AWT event thread creates this class by name from this property to handle uncaught
		// exceptions.
		System.setProperty("sun.awt.exception.handler",
			(ExceptionHandler.class).getName());
	}

	public static void handle(Throwable throwable) {
		// Calls made while a report is running are dropped, so a failing reporter cannot recurse.
		if (handling) {
			return;
		}

		handling = true;
		try {
			Assert.getErrorReporter().reportError("Fatal exception occurred", throwable);
		} catch (Throwable ignored) {
		} finally {
			handling = false;
		}
	}
}
