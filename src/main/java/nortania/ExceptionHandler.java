package nortania;

public final class ExceptionHandler {
	private static boolean handling;

	public static void install() {
		// The AWT event thread creates this class by name from this property to handle uncaught
		// exceptions.
		System.setProperty("sun.awt.exception.handler",
			(ExceptionHandler.class).getName());
		// Java 7 and later no longer read that property; the event thread, like any other thread,
		// hands uncaught exceptions to the default handler.
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler());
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

	private static final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
		public void uncaughtException(Thread thread, Throwable throwable) {
			handle(throwable);
		}
	}
}
