/*
 * Accepts files whose name matches a wildcard pattern, checked by PathFilter.matchesAny, and shows
 * them under a display name; equality and hashing use both the display name and the pattern.
 */
package nortania;

import java.io.File;

/**
 * File item accepting the files whose name matches a wildcard pattern such as "*.txt"; several
 * patterns are separated by ';'.
 */
public final class FileNameFilter implements FileItem {
  private final String displayName;
  private final String pattern;

  public FileNameFilter(String displayName, String pattern) {
    this.displayName = (String) Preconditions.checkNotNull(displayName);
    this.pattern = (String) Preconditions.checkNotNull(pattern);
  }

  public final String getDisplayName() {
    return displayName;
  }

  public final boolean accepts(File file) {
    // A null file is rejected, and only the last name segment is matched, so the parent
    // directories play no part.
    return file != null && PathFilter.matchesAny(pattern, file.getName());
  }

  public final boolean equals(Object other) {
    if (!(other instanceof FileNameFilter)) {
      return false;
    }
    FileNameFilter filter = (FileNameFilter) other;
    return displayName.equals(filter.displayName) && pattern.equals(filter.pattern);
  }

  public final int hashCode() {
    // Combines both hashes with 31, keeping filters that are equal under equals on the same hash.
    return displayName.hashCode() * 31 + pattern.hashCode();
  }

  public final String toString() {
    return displayName;
  }
}
