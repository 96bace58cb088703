package nortania;

import java.util.List;

/**
 * Data source for file comparisons.
 */
public interface FileSource {

    FileEqualityChecker getRoot();

    /**
     * Raw List; this interface does not fix the element type.
     */
    List compareFiles(String path1, String path2, CompareContext context) throws CompareException;
}
