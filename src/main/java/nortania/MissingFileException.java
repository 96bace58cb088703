/*
 * Reports input naming no usable file, passing the component, message and optional title to
 * ParseFailure.
 */
package nortania;

/**
 * Input that names no usable file.
 */
public final class MissingFileException extends ParseFailure {
  public MissingFileException(Object component, String message) {
    super(component, message);
  }

  public MissingFileException(Object component, String message, String title) {
    super(component, message, title);
  }
}
