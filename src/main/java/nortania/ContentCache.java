package nortania;

/**
 * Compares the files of the pairs found by a directory comparison; shared by the comparisons that
 * use it, and used again when a compared file is reloaded.
 */
public interface ContentCache extends Owner {
}
