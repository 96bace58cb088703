package nortania;

import java.io.File;

/**
 * Decides which files a file browser shows.
 */
public interface RootFilter {
  boolean accept(File file);
}
