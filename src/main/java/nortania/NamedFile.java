/*
 * Immutable pair of a File and a name. The constructor sets both fields once, and they are read
 * only through the static getName and getFile accessors.
 */
package nortania;

import java.io.File;

/**
 * A <code>File</code> together with a name.
 */
final class NamedFile {
  private final File file;
  private final String name;

  private NamedFile(final File file, final String name, final byte ignored) {
    this.file = file;
    this.name = name;
  }

  NamedFile(final File file, final String name) {
    this(file, name, (byte) 0);
  }

  static String getName(final NamedFile n) {
    return n.name;
  }

  static File getFile(final NamedFile n) {
    return n.file;
  }
}
