package nortania;

/**
 * Helpers for the relative paths of a directory comparison.
 */
public final class PathNames {

	private PathNames() {
	}

	/**
	 * The path with forward slashes, no leading slash and a trailing slash (unless empty), so a
	 * file name can be appended: "\\src\\main" gives "src/main/", the root gives "".
	 */
	public static String normalize(Object path) {
		if (path == null) {
			return "";
		}
		String s = String.valueOf(path).replace('\\', '/');
		while (s.startsWith("/")) {
			s = s.substring(1);
		}
		if (s.length() > 0 && !s.endsWith("/")) {
			s = s + "/";
		}
		return s;
	}
}
