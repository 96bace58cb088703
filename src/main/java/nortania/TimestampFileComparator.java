package nortania;

import java.io.File;
import java.io.IOException;

/**
 * First tries the timestamp to compare files, if this does not work it
 * delegates to the content.
 */
final class TimestampFileComparator implements FileComparator {

  /**The file-comparator to delegate to.*/
  private final FileComparator delegate;

  /**Files with both timestamps lower than this are treated as unchanged.*/
  private final long threshold;

  /**
   * Constructor.
   * 
   * @param aPeriod
   *                Files that are both older than this timestamp are treated
   *                as unchanged.
   */
  public TimestampFileComparator(long aPeriod) {
    // Remember defaults.
    delegate = new BufferedFileComparator(1024);
    // Content comparison, when needed, uses a buffered comparator created with a size of 1024.
    threshold = aPeriod;
  }

  /** {@inheritDoc} */
  public ContentType getContentType(File aFile) {
    // Every file is reported as text, whatever its content.
    return ContentType.TEXT;
  }

  /** {@inheritDoc} */
  public CompareStatus compare(File aSource, File aTarget,
      ProgressListener aListener) throws IOException {
    // Get timestamps.
    long lastModified1 = aSource.lastModified();
    long lastModified2 = aTarget.lastModified();

    // Both files older than the threshold count as unchanged.
    if ((lastModified1 < threshold) && (lastModified2 < threshold)) {
      // Both times must be strictly below the threshold. File.lastModified returns 0 for a missing
      // file, so such a file counts as older than any positive threshold.
      return CompareStatus.UNCHANGED;
    }

    // Same size and same timestamp means equal files, in most cases.
    if (aSource.length() == aTarget.length()) {
      if (lastModified1 == lastModified2) {
        // Equal length plus identical timestamps counts as unchanged. Differing timestamps alone
        // do not mean changed; the content decides.
        return CompareStatus.UNCHANGED;
      }
    }

    // Use the buffered file-comparator.
    return delegate.compare(aSource, aTarget, aListener);
  }

  /** {@inheritDoc} */
  public CompareStatus compareFiles(File aSource, File aTarget,
      ProgressListener aListener) {
    try {
      return compare(aSource, aTarget, aListener);
    } catch (IOException e) {
      // An unreadable pair cannot be shown to be equal.
      return CompareStatus.MODIFIED;
    }
  }
}
