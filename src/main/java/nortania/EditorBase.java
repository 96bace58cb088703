package nortania;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Input field whose editor component is made by the subclass and registered with setComponent.
 */
public abstract class EditorBase extends InputField {
  protected EditorBase(String key) {
    super(key);
  }

  protected abstract JComponent getEditorComponent();

  protected JComponent createComponent() {
    return getEditorComponent();
  }

  /**
   * Registers a newly created editor field with this control.
   */
  protected final void setComponent(JTextField field) {
    initTextField(field);
  }

  /**
   * The text the editor holds.
   */
  protected String getValueText() {
    return getTextComponent().getText();
  }

  public final String getRawText() {
    String text = getValueText();
    return text == null ? "" : text;
  }
}
