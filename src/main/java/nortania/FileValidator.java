package nortania;

import java.io.File;

/**
 * Checks a file before it is used; false when it cannot be.
 */
public interface FileValidator {
  boolean validate(File file);
}
