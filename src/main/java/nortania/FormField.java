package nortania;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * An input field of a form, given a width in columns and the kind of value it holds, which
 * decides how its text is aligned.
 */
public abstract class FormField {
  private final InputField field;

  protected FormField(InputField field, int columns, SettingType type) {
    this.field = (InputField) Preconditions.checkNotNull(field);
    field.setColumns(columns);
    JTextComponent text = field.getTextComponent();
    if (text instanceof JTextField) {
      type.alignText((JTextField) text);
    }
  }

  public final InputField getField() {
    return field;
  }
}
