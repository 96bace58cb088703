package nortania;

/**
 * A set of system property names that describe the running environment for logs and bug reports.
 */
public final class LogDetails {

	/** Java, operating system and user environment. */
	public static final LogDetails SYSTEM = new LogDetails(new String[] {
		"java.version", "java.vendor", "java.home", "java.vm.name", "java.vm.version",
		"os.name", "os.version", "os.arch", "user.dir", "user.home", "user.language",
		"user.country", "file.encoding", "nortania.home"
	});

	private final String[] propertyNames;

	private LogDetails(final String[] propertyNames) {
		this.propertyNames = propertyNames;
	}

	public final String[] getPropertyNames() {
		final String[] copy = new String[propertyNames.length];
		System.arraycopy(propertyNames, 0, copy, 0, propertyNames.length);
		return copy;
	}
}
