/*
 * Keeps a relative path string as given, rejecting only null, and derives from it its last name
 * and whether it is the empty root.
 */
package nortania;

/**
 * A '/'-separated relative path; the empty path names the root.
 */
public final class PathName implements FilePath {

    private final String path;

    public PathName(String path) {
        this.path = (String) Preconditions.checkNotNull(path);
    }

    public final boolean isRoot() {
        return path.length() == 0;
    }

    public final String getName() {
        // With no slash, lastIndexOf gives -1, so the whole path is returned; "src/Main.java"
        // gives "Main.java", and a path ending in '/' gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public final String getPath() {
        return path;
    }

    public final String toString() {
        return path;
    }
}
