package nortania;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Compares file contents and remembers the results of the most recently compared files, up to the
 * given number, so comparing the same unchanged files again (e.g. on refresh) reads nothing. A
 * file counts as unchanged while its path, length and modification time stay the same.
 */
final class SizedCache implements ContentCache {

	private final BufferedFileComparator comparator = new BufferedFileComparator(8192);
	private final Map states;
	private final Map types;

	SizedCache(int capacity) {
		Preconditions.checkArgument(capacity > 0, "");
		this.states = new LruMap(capacity);
		this.types = new LruMap(capacity);
	}

	public final CompareStatus compare(File left, File right, ProgressListener listener) throws IOException {
		final String key = keyOf(left) + '|' + keyOf(right);
		synchronized (this) {
			final CompareStatus known = (CompareStatus) states.get(key);
			if (known != null) {
				return known;
			}
		}
		final CompareStatus status = comparator.compare(left, right, listener);
		synchronized (this) {
			states.put(key, status);
		}
		return status;
	}

	public final ContentType getContentType(File file) throws IOException {
		final String key = keyOf(file);
		synchronized (this) {
			final ContentType known = (ContentType) types.get(key);
			if (known != null) {
				return known;
			}
		}
		final ContentType type = comparator.getContentType(file);
		synchronized (this) {
			types.put(key, type);
		}
		return type;
	}

	private static String keyOf(File file) {
		return file.getAbsolutePath() + '|' + file.length() + '|' + file.lastModified();
	}

	/**
	 * Drops the least recently used entry once there are more than the capacity.
	 */
	private static final class LruMap extends LinkedHashMap {
		private final int capacity;

		LruMap(int capacity) {
			super(16, 0.75f, true);
			this.capacity = capacity;
		}

		protected final boolean removeEldestEntry(Map.Entry eldest) {
			return size() > capacity;
		}
	}
}
