package nortania;

/**
 * Menu group item separating the items before it from those after it.
 */
public final class SeparatorEntry implements EventSink {
  public SeparatorEntry() {
  }

  public final void handle(Openable visitor) {
    visitor.openItem(this);
  }

  /**
   * A separator has no state to store.
   */
  public final void writeTo(PreferenceSink sink) {
  }

  public final void readFrom(PatternReader reader) {
  }

  public final String toString() {
    return "separator";
  }
}
