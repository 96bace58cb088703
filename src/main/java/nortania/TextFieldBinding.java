package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * Writes the text of a field into a text model when the field loses the focus or Enter is
 * pressed in it.
 */
public final class TextFieldBinding {
  private final JTextField field;
  private final TextModel model;

  public TextFieldBinding(JTextField field, TextModel model) {
    this.field = (JTextField) Preconditions.checkNotNull(field);
    this.model = (TextModel) Preconditions.checkNotNull(model);
    field.setText(model.getRawText());
    field.addFocusListener(new FocusLossHandler(this));
    field.addActionListener(new EnterHandler(this));
  }

  /**
   * Writes the text only when it differs from the model's, so the model's listeners hear of real
   * changes only.
   */
  static void commitQuietly(TextFieldBinding binding) {
    String text = binding.field.getText();
    if (!text.equals(binding.model.getRawText())) {
      binding.model.setText(text);
    }
  }

  private static final class EnterHandler implements ActionListener {
    private final TextFieldBinding binding;

    EnterHandler(TextFieldBinding binding) {
      this.binding = binding;
    }

    public void actionPerformed(ActionEvent e) {
      commitQuietly(binding);
    }
  }
}
