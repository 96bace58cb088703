package nortania;

import java.io.File;

/**
 * An entry of a comparison backed by a pair of files: the primary (left) and secondary (right)
 * file, shown under its display name.
 */
public interface SourceNode {

	String getDisplayName();

	File getPrimaryFile();

	File getSecondaryFile();
}
