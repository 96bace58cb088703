package nortania;

import java.util.HashMap;
import java.util.Map;

/**
 * The entries of both sides of one comparison by their number; the documents of a comparison
 * share one collection.
 */
public final class EntryCollection {

	private final Map entries = new HashMap();

	public EntryCollection() {
	}

	public final synchronized void add(Entry entry) {
		entries.put(Integer.valueOf(entry.getNumber()), entry);
	}

	/**
	 * The entry with the number, or null.
	 */
	public final synchronized Entry get(int number) {
		return (Entry) entries.get(Integer.valueOf(number));
	}

	public final synchronized int size() {
		return entries.size();
	}
}
