package nortania;

import java.util.ArrayList;
import java.util.List;

/**
 * The exclude patterns of a file filter, one pattern a line in the "File Filters" page. Stored as
 * the "FileNamePattern" element.
 */
public final class FilterPatterns implements Persistable {

	private final List excludePatterns = new ArrayList();

	public FilterPatterns() {
	}

	/**
	 * A copy; change the patterns with setExcludePatterns.
	 */
	public final List getExcludePatterns() {
		return new ArrayList(excludePatterns);
	}

	public final void setExcludePatterns(List patterns) {
		Preconditions.checkNotNull(patterns);
		excludePatterns.clear();
		excludePatterns.addAll(patterns);
	}

	/**
	 * The checker for the current patterns; names are compared as the file system does.
	 */
	public final IgnoreChecker getFilter() {
		return new IgnoreChecker(excludePatterns, MatchMode.DEFAULT.isCaseSensitive());
	}

	public final void writeTo(PreferenceSink sink) {
		sink.putCollection("excludePatterns", excludePatterns, TypeConstants.STRING_TYPE);
	}

	public final void readFrom(PatternReader reader) throws PersistenceException {
		excludePatterns.clear();
		reader.readCollection("excludePatterns", excludePatterns, TypeConstants.STRING_TYPE);
	}
}
