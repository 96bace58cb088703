package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The file name patterns entered for a profile, in the order they were added.
 */
public final class FindHistory implements Persistable {
	private final List patterns = new ArrayList();

	public FindHistory() {
	}

	/**
	 * The element type names for this class in profile files.
	 */
	public static ConfigurationBuilder createConfiguration() {
		ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.add("FilterConfiguration", FindHistory.class, new ViewFactory());
		return builder;
	}

	/**
	 * A read-only view; add patterns with addPattern.
	 */
	public final List getPatterns() {
		return Collections.unmodifiableList(patterns);
	}

	public final void addPattern(String pattern) {
		Preconditions.checkNotNull(pattern);
		patterns.add(pattern);
	}

	public final void writeTo(PreferenceSink sink) {
		sink.putCollection("patterns", patterns, TypeConstants.STRING_TYPE);
	}

	public final void readFrom(PatternReader reader) throws PersistenceException {
		reader.readCollection("patterns", patterns, TypeConstants.STRING_TYPE);
	}
}
