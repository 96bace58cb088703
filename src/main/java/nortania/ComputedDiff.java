package nortania;

import java.util.List;
import java.util.Map;

/**
 * The second role of the name DiffInput: a computed difference, its blocks and their inner-line
 * changes, handed to the view.
 */
final class ComputedDiff {
	private final List entries;
	private final Map properties;

	ComputedDiff(List entries, Map properties) {
		this.entries = (List) Preconditions.checkNotNull(entries);
		this.properties = (Map) Preconditions.checkNotNull(properties);
	}

	public List getEntries() {
		return entries;
	}

	public Map getProperties() {
		return properties;
	}
}
