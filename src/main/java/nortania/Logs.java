package nortania;

/**
 * Hands out the named loggers of the profile and synchronize code.
 */
final class Logs {

	private Logs() {
	}

	public static Logger2 getLogger(String name) {
		return LoggerFactory.getLogger(name);
	}
}
