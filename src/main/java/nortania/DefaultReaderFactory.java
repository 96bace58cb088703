package nortania;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Creates readers that use the platform's default charset.
 */
final class DefaultReaderFactory implements ReaderFactory {
  /**
   * Uses the platform default charset, so the decoded text can differ between machines.
   */
  public final Reader createReader(final InputStream inputStream) {
    return new InputStreamReader(inputStream);
  }
}
