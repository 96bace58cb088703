package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Collects the entries of one directory side and finds them by name. A name lookup first tries
 * the exact spelling and then ignores case, so "A.txt" finds "a.txt" when no "A.txt" exists.
 */
public final class Sink {

	private final List files = new ArrayList();
	private final Map byName = new HashMap();
	private final Map byLowerName = new HashMap();

	public Sink() {
	}

	public void addFile(File file) {
		Preconditions.checkNotNull(file);
		files.add(file);
		final String name = file.getName();
		byName.put(name, file);
		final String lower = name.toLowerCase(Locale.ENGLISH);
		// The first entry keeps the case-insensitive slot.
		if (!byLowerName.containsKey(lower)) {
			byLowerName.put(lower, file);
		}
	}

	/**
	 * The entries in the order they were added; read-only.
	 */
	public List getFiles() {
		return Collections.unmodifiableList(files);
	}

	public File findByName(String name) {
		final File exact = (File) byName.get(name);
		if (exact != null) {
			return exact;
		}
		return (File) byLowerName.get(name.toLowerCase(Locale.ENGLISH));
	}
}
