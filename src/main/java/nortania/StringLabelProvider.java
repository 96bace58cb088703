package nortania;

/**
 * The label of an object of a directory comparison: the name of a compared folder (the root shows
 * as "."), the path of a compared file, the text of anything else.
 */
public final class StringLabelProvider implements Ordering {

	public StringLabelProvider() {
	}

	public final String format(Object value) {
		if (value == null) {
			return "";
		}
		if (value instanceof Comparison) {
			final RelativePath path = ((Comparison) value).getPath();
			return path == null || path.isRoot() ? "." : path.getName();
		}
		if (value instanceof FileEntry) {
			return ((FileEntry) value).getPath();
		}
		return String.valueOf(value);
	}
}
