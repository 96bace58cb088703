package nortania;

/**
 * A relative file path as a sort key: runs of digits compare by their value, so "a2" comes before
 * "a10".
 */
public final class FileName implements Comparable {

	private final String path;

	public FileName(String path) {
		this.path = (String) Preconditions.checkNotNull(path);
	}

	public final int compareTo(Object o) {
		return NaturalOrder.compareNames(path, ((FileName) o).path);
	}

	public final boolean equals(Object o) {
		return o instanceof FileName && ((FileName) o).path.equals(path);
	}

	public final int hashCode() {
		return path.hashCode();
	}

	public final String toString() {
		return path;
	}
}
