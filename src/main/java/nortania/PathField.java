package nortania;

import javax.swing.JTextField;

/**
 * Text field for a file or directory path. Dropped files fill in their path.
 */
public final class PathField extends TextEntryField {
  public static PathField create(String key) {
    return new PathField(key);
  }

  public PathField(String key) {
    super(key);
  }

  protected final JTextField createTextField() {
    JTextField field = super.createTextField();
    FieldUtils.install(field);
    new TextFieldDecorator(field, true);
    return field;
  }
}
