package nortania;

import java.io.File;
import java.util.Locale;

/**
 * A file chooser filter for one file type given by a pattern such as "*.html". As a StringMapper
 * it adds the type's extension to a typed file name that lacks it.
 */
final class FileTypeFilter implements FileItem, StringMapper {

	private final String description;
	private final String pattern;
	private final String extension;

	public FileTypeFilter(String description, String pattern) {
		this.description = (String) Preconditions.checkNotNull(description);
		this.pattern = (String) Preconditions.checkNotNull(pattern);
		// "*.html" gives ".html"; a pattern without a dot has no extension.
		int dot = pattern.lastIndexOf('.');
		this.extension = dot >= 0 ? pattern.substring(dot) : "";
	}

	public final String getDisplayName() {
		return description + " (" + pattern + ")";
	}

	/**
	 * Directories are accepted so that the user can move through them.
	 */
	public final boolean accepts(File file) {
		return file.isDirectory() || file.getName().toLowerCase(Locale.ENGLISH).endsWith(extension.toLowerCase(Locale.ENGLISH));
	}

	public final String map(String fileName) {
		if (fileName == null || fileName.length() == 0 || extension.length() == 0) {
			return fileName;
		}
		if (fileName.toLowerCase(Locale.ENGLISH).endsWith(extension.toLowerCase(Locale.ENGLISH))) {
			return fileName;
		}
		return fileName + extension;
	}
}
