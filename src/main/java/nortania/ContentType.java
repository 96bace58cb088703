package nortania;

/**
 * File content type: text, binary or none.
 */
public final class ContentType implements Comparable, NamedItem {

  /**
   * Ranks give the order TEXT < BINARY < NONE in compareTo.
   */
  public static final ContentType TEXT = new ContentType("text", "Text", 0);

  public static final ContentType BINARY = new ContentType("binary", "Binary", 1);

  public static final ContentType NONE = new ContentType("none", "None", 2);

  /**
   * Combine two content types. If either is {@link #BINARY
   * binary}, the result is {@link #BINARY binary}.
   *
   * @param fileA
   *        first type
   * @param fileB
   *        second type
   * @return BINARY or TEXT
   */
  public static ContentType combine(final ContentType fileA,
                             final ContentType fileB) {
    // BINARY wins over anything. TEXT or NONE on both sides gives TEXT, so the result is never
    // NONE. Null or any other value fails the checks.
    if (fileA == BINARY || fileB == BINARY) {
      return BINARY;
    }
    Preconditions.checkArgument(
      fileA == NONE || fileA == TEXT,
      "");
    Preconditions.checkArgument(
      fileB == NONE || fileB == TEXT,
      "");
    return TEXT;
  }

  private final String displayName;

  private final String code;

  private final int rank;

  /**
   * Constructor.
   *
   * @param theCode short code for the content type
   * @param name display name for the content type
   * @param theRank rank so that content types are comparable
   */
  private ContentType(final String theCode,
                          final String name,
                          final int theRank) {
    displayName = name;
    code = theCode;
    rank = theRank;
  }

  public final String getDisplayName() {
    return displayName;
  }

  public final int compareTo(final Object other) {
    // Comparing with anything other than a ContentType throws ClassCastException.
    return KeyStrokes.compare(rank, ((ContentType) other).rank);
  }

  /**
   * @return the short code
   */
  public final String toString() {
    return code;
  }
}
