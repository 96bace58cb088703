package nortania;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helpers for file names and '/'-separated paths.
 */
public final class FileNames {

    private FileNames() {
    }

    /**
     * Removes empty and "." segments and applies ".." segments, e.g. "a//b/./c/../d" gives
     * "a/b/d". A leading '/' is kept; ".." at the top of a relative path is kept, at the top of
     * an absolute one dropped.
     */
    public static String resolve(String path) {
        Preconditions.checkNotNull(path);
        final List segments = new ArrayList();
        final boolean absolute = path.startsWith("/");
        int start = 0;
        while (start <= path.length()) {
            int end = path.indexOf('/', start);
            if (end < 0) {
                end = path.length();
            }
            final String segment = path.substring(start, end);
            if (segment.equals("..") && !segments.isEmpty()
                    && !segments.get(segments.size() - 1).equals("..")) {
                segments.remove(segments.size() - 1);
            } else if (segment.length() > 0 && !segment.equals(".")
                    && !(absolute && segment.equals(".."))) {
                // Nothing lies above the root of an absolute path.
                segments.add(segment);
            }
            start = end + 1;
        }
        final StringBuffer buffer = new StringBuffer();
        if (absolute) {
            buffer.append('/');
        }
        for (int i = 0; i < segments.size(); i++) {
            if (i > 0) {
                buffer.append('/');
            }
            buffer.append((String) segments.get(i));
        }
        return buffer.toString();
    }

    /**
     * The last segment of the entry's path; a trailing '/' is ignored.
     */
    public static String nameOf(FileEntry entry) {
        String path = entry.getPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The key under which a file name is looked up: lower case where the file system ignores case
     * (Windows and Mac OS), unchanged elsewhere.
     */
    public static String normalize(String name) {
        Preconditions.checkNotNull(name);
        if (OsCheck.isWindows() || OsCheck.isMac()) {
            return name.toLowerCase(Locale.ENGLISH);
        }
        return name;
    }
}
