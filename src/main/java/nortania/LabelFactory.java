package nortania;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Creates the labels of dialogs and pages.
 */
public final class LabelFactory {
  private LabelFactory() {
  }

  /**
   * A heading label in the emphasized font.
   */
  public static JLabel create(String text) {
    JLabel label = new JLabel(text);
    label.setFont(FileResolver.emphasizedFont());
    return label;
  }

  /**
   * A label for a form row, with a colon when the platform uses them.
   */
  public static JComponent createLabel(String text) {
    return new JLabel(FormLabel.withColon(text));
  }
}
