package nortania;

import java.io.File;

/**
 * Accepts the files whose path matches a wildcard pattern, where '*' stands for any text and '?'
 * for one character. Several patterns are separated by ';'. A null or blank pattern accepts all
 * files.
 */
public final class PathFilter implements RootFilter {
  private final String pattern;

  public PathFilter(String pattern) {
    this.pattern = pattern == null || pattern.trim().length() == 0 ? null : pattern.trim();
  }

  public final boolean accept(File file) {
    if (pattern == null) {
      return true;
    }
    if (file == null) {
      return false;
    }
    String path = file.getAbsolutePath().replace(File.separatorChar, '/');
    return matchesAny(pattern.replace('\\', '/'), path);
  }

  /**
   * True when the text matches one of the ';'-separated patterns; case is ignored.
   */
  static boolean matchesAny(String patterns, String text) {
    int start = 0;
    while (start <= patterns.length()) {
      int end = patterns.indexOf(';', start);
      if (end < 0) {
        end = patterns.length();
      }
      String one = patterns.substring(start, end).trim();
      if (one.length() > 0 && matches(one.toLowerCase(), 0, text.toLowerCase(), 0)) {
        return true;
      }
      start = end + 1;
    }
    return false;
  }

  private static boolean matches(String pattern, int p, String text, int t) {
    while (p < pattern.length()) {
      char c = pattern.charAt(p);
      if (c == '*') {
        for (int k = t; k <= text.length(); k++) {
          if (matches(pattern, p + 1, text, k)) {
            return true;
          }
        }
        return false;
      }
      if (t >= text.length() || (c != '?' && c != text.charAt(t))) {
        return false;
      }
      p++;
      t++;
    }
    return t == text.length();
  }

  public final String toString() {
    return pattern == null ? "*" : pattern;
  }
}
