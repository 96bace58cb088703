package nortania;

/**
 * A path relative to the root of a compared directory; the empty path is the root itself.
 */
public interface FilePath {

    /**
     * The last segment of the path.
     */
    String getName();

    /**
     * The '/'-separated path below the root.
     */
    String getPath();
}
