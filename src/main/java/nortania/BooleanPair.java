package nortania;

/** Immutable pair of boolean values. */
public final class BooleanPair {
  private final boolean first;
  private final boolean second;

  /**
   * Creates a new pair instance.
   *
   * @param first the first value.
   * @param second the second value.
   */
  public BooleanPair(final boolean first, final boolean second) {
    this.first = first;
    this.second = second;
  }

  /** Returns the first value. */
  public final boolean getFirst() {
    return first;
  }

  /** Returns the second value. */
  public final boolean getSecond() {
    return second;
  }
}
