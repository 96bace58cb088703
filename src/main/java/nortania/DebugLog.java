package nortania;

/**
 * Log for hints to developers, e.g. about badly defined actions.
 */
public final class DebugLog {

	private static final DebugLog instance = new DebugLog();

	private final Logger2 log = LoggerFactory.getLogger("q.debug");

	private DebugLog() {
	}

	public static DebugLog getInstance() {
		return instance;
	}

	public void warn(String message) {
		log.warn(message);
	}
}
