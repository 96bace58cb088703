package nortania;

/**
 * Logs settings failures that are not shown to the user.
 */
final class ErrorLogger {
	private static final Logger2 logger = LoggerFactory.getLogger("nortania.settings");

	private ErrorLogger() {
	}

	public static void error(String message) {
		logger.error(message);
	}
}
