package nortania;

import java.io.File;

/**
 * Checks a file before it is written; false refuses it (the user has been told why).
 */
public interface FileAcceptor {

	boolean accept(File file);
}
