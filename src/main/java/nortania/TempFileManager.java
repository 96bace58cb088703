/*
 * Static helpers for temporary files: a base directory that can be set once, and a lazily created
 * directory holding temp files deleted at JVM exit.
 */
package nortania;

import java.io.File;
import java.io.IOException;

/**
 * A small utility to centralize storage of temp files
 */
public final class TempFileManager {

  private static File tempDirectory;
  private static File baseDirectory;

  public static File getBaseDirectory() {
    return baseDirectory;
  }

  public static void setBaseDirectory(File baseDir) {
    Preconditions.checkNotNull(baseDir);
    // A second call fails this check, since the base directory is already set.
    Preconditions.checkArgument(TempFileManager.baseDirectory == null, "");
    TempFileManager.baseDirectory = baseDir;
  }

  public static File resolveFile(String tmpName) {
    // With no base directory set, the result is a path relative to the working directory.
    return new File(baseDirectory, tmpName);
  }

  public static File getTempDirectory() {
    try {
      if (tempDirectory == null) {
        // Created on first request and reused afterwards; an IOException is rethrown as
        // DialogException.
        tempDirectory = FileCopier.createDirectory("nortania", null, null);
      }
      return tempDirectory;
    } catch (IOException e) {
      throw new DialogException(e);
    }
  }

  public static File createTempFile(String prefix, String suffix) {
    try {
      File file = File.createTempFile(prefix, suffix, getTempDirectory());
      // Each file is marked for deletion when the JVM exits.
      file.deleteOnExit();
      return file;
    } catch (IOException e) {
      throw new DialogException(e);
    }
  }

  private TempFileManager() {
  }
}
