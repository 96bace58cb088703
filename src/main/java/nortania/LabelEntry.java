package nortania;

/**
 * Menu group item showing a text that cannot be chosen.
 */
public final class LabelEntry implements EventSink {
  private String label;

  /**
   * Leaves the label null until readFrom fills it.
   */
  public LabelEntry() {
  }

  public LabelEntry(String label) {
    this.label = (String) Preconditions.checkNotNull(label);
  }

  public final String getLabel() {
    return label;
  }

  public final void handle(Openable visitor) {
    visitor.openItem(this);
  }

  public final void writeTo(PreferenceSink sink) {
    sink.putString("label", label);
  }

  public final void readFrom(PatternReader reader) throws PersistenceException {
    label = reader.readString("label", (String) null);
    if (label == null) {
      throw new InvalidSettingsException("label expected");
    }
  }

  public final String toString() {
    return "label " + label;
  }
}
