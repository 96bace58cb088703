package nortania;

/**
 * The path of a folder or file of a directory comparison relative to the compared roots, e.g.
 * "src/main". The root itself has the empty name.
 */
public final class RelativePath implements Comparable {

	public static final RelativePath ROOT = new RelativePath(null, "");

	private final RelativePath parent;
	private final String name;

	private RelativePath(RelativePath parent, String name) {
		this.parent = parent;
		this.name = name;
	}

	/**
	 * The path of the entry with the given name in this folder. The name is a single segment.
	 */
	public final RelativePath resolve(String childName) {
		Preconditions.checkNotNull(childName);
		Preconditions.checkArgument(childName.length() > 0 && childName.indexOf('/') < 0
				&& childName.indexOf('\\') < 0, "not a single path segment: " + childName);
		return new RelativePath(this, childName);
	}

	/**
	 * The last segment; empty for the root.
	 */
	public final String getName() {
		return name;
	}

	/**
	 * The folder containing this entry, or null for the root.
	 */
	public final RelativePath getParent() {
		return parent;
	}

	public final boolean isRoot() {
		return parent == null;
	}

	/**
	 * The number of segments; 0 for the root.
	 */
	public final int getDepth() {
		return parent == null ? 0 : parent.getDepth() + 1;
	}

	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof RelativePath)) {
			return false;
		}
		return toString().equals(o.toString());
	}

	public final int hashCode() {
		return toString().hashCode();
	}

	public final int compareTo(Object o) {
		return toString().compareTo(((RelativePath) o).toString());
	}

	/**
	 * The segments joined with "/", without a leading slash; empty for the root.
	 */
	public final String toString() {
		if (parent == null) {
			return name;
		}
		final String parentPath = parent.toString();
		return parentPath.length() == 0 ? name : parentPath + "/" + name;
	}
}
