package nortania;

import javax.swing.JTextField;

/**
 * Creates the text fields of the input controls.
 */
public final class TextFieldFactory {
  private TextFieldFactory() {
  }

  /**
   * A text field whose text can be dragged out.
   */
  public static JTextField create() {
    JTextField field = new JTextField();
    field.setDragEnabled(true);
    return field;
  }
}
