package nortania;

/**
 * A file of a directory comparison, known by its name and its '/'-separated path below the
 * compared roots.
 */
public interface FileEntry {

	String getName();

	String getPath();
}
