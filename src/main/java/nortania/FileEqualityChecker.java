package nortania;

/**
 * Decides whether two texts, usually two lines, are similar enough to be paired as one modified
 * line.
 */
public interface FileEqualityChecker {

	boolean compareFiles2(String oldText, String newText, CompareContext context) throws CompareException;
}
