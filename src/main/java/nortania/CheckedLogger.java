package nortania;

/**
 * Logger factory whose loggers write every message both to the chained sink (e.g. log4j) and to
 * the bug report reporter.
 */
public final class CheckedLogger implements LoggerFactory {
	private final ErrorSink chained;
	private final ErrorSink reporter;

	public CheckedLogger(final ErrorSink chained, final ErrorSink reporter) {
		this.chained = (ErrorSink) Preconditions.checkNotNull(chained);
		this.reporter = (ErrorSink) Preconditions.checkNotNull(reporter);
	}

	public final Logger2 create(final String name) {
		return new TeeLogger(chained.getLogger(name), reporter.getLogger(name));
	}
}
