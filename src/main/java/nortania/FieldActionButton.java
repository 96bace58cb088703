package nortania;

/**
 * The button of an editable text entry; it runs the entry's action.
 */
public final class FieldActionButton extends ActionButton2 {
  private final EditableTextEntry entry;

  public FieldActionButton(EditableTextEntry entry) {
    this.entry = (EditableTextEntry) Preconditions.checkNotNull(entry);
  }

  protected final void execute() {
    entry.doAction();
  }
}
