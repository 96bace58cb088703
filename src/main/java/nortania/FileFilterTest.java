/*
 * Declares a single test deciding whether a given File is accepted.
 */
package nortania;

import java.io.File;

public interface FileFilterTest {
	
    public boolean accept(File f);
	
	
}
