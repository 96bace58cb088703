package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tells which files and folders a directory comparison leaves out, from the exclude patterns of a
 * filter. A pattern with a slash or backslash is matched against the path below the compared roots
 * ("src/gen/*.java"), any other against the name alone ("*.class"). Wildcards '*' and '?' are
 * allowed; a leading '!' inverts a pattern.
 */
public final class IgnoreChecker {

	private final List nameFilters = new ArrayList();
	private final List pathFilters = new ArrayList();
	private final List folderPathFilters = new ArrayList();

	/**
	 * @param patterns the exclude patterns (Strings); blank ones are skipped.
	 */
	public IgnoreChecker(List patterns, boolean caseSensitive) {
		for (final Iterator it = patterns.iterator(); it.hasNext();) {
			final String pattern = ((String) it.next()).trim();
			if (pattern.length() == 0) {
				continue;
			}
			if (pattern.indexOf('/') >= 0 || pattern.indexOf('\\') >= 0) {
				String path = pattern.replace('\\', '/');
				while (path.startsWith("/")) {
					path = path.substring(1);
				}
				while (path.endsWith("/")) {
					path = path.substring(0, path.length() - 1);
				}
				pathFilters.add(new WildcardFilter(path, false, caseSensitive));
				folderPathFilters.add(new WildcardFilter(path, true, caseSensitive));
			} else {
				nameFilters.add(new WildcardFilter(pattern, false, caseSensitive));
			}
		}
	}

	/**
	 * True when the file with the given name in the folder is left out.
	 */
	public final boolean ignoresFile(RelativePath folder, String name) {
		return matchesAny(nameFilters, name) || matchesAny(pathFilters, childPath(folder, name));
	}

	/**
	 * True when the subfolder with the given name in the folder is left out, with all below it.
	 */
	public final boolean ignoresDirectory(RelativePath folder, String name) {
		return matchesAny(nameFilters, name) || matchesAny(folderPathFilters, childPath(folder, name));
	}

	/**
	 * True when the files of the folder take part in the comparison: the root always does, any
	 * other folder unless it is left out.
	 */
	public final boolean matchesDirectory(RelativePath folder) {
		if (folder == null || folder.isRoot()) {
			return true;
		}
		return !ignoresDirectory(folder.getParent(), folder.getName());
	}

	private static String childPath(RelativePath folder, String name) {
		final String parent = folder != null ? folder.toString() : "";
		return parent.length() == 0 ? name : parent + "/" + name;
	}

	private static boolean matchesAny(List filters, String text) {
		for (final Iterator it = filters.iterator(); it.hasNext();) {
			if (((NameFilter) it.next()).matches(text)) {
				return true;
			}
		}
		return false;
	}
}
