package nortania;

/**
 * A placeholder element that must never be persisted.
 */
final class PlaceholderElement implements EventSink {
  /** {@inheritDoc} */
  public void handle(Openable aContext) {
    // Unused.
  }

  /** {@inheritDoc} */
  public void writeTo(PreferenceSink aWriter) {
    // This should never happen!
    throw new IllegalAccessError();
  }

  /** {@inheritDoc} */
  public void readFrom(PatternReader aReader) {
    // This should never happen!
    throw new IllegalAccessError();
  }

  /** {@inheritDoc} */
  public String toString() {
    // Fixed text, because the element has no state and both writeTo and readFrom throw
    // IllegalAccessError.
    return "placeholder"; //$NON-NLS-1$
  }
}
