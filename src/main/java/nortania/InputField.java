package nortania;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Control that edits a line of text, shown with a label named by its key. Every text change is
 * committed, which tells the listeners.
 */
public abstract class InputField extends AbstractControl implements TextModel, TextEntry {
  private final String key;
  private final JLabel label;
  private JComponent display;

  protected InputField(String key) {
    this.key = (String) Preconditions.checkNotNull(key);
    label = FormLabel.create(key, this);
  }

  public final String getKey() {
    return key;
  }

  public final JComponent getLabel() {
    return label;
  }

  public abstract JTextComponent getTextComponent();

  /**
   * The component shown in layouts, created once by createComponent.
   */
  protected JComponent getComponent() {
    if (display == null) {
      display = createComponent();
    }
    return display;
  }

  /**
   * Builds the component shown in layouts; by default the text component itself.
   */
  protected JComponent createComponent() {
    return getTextComponent();
  }

  public boolean isEditable() {
    return true;
  }

  /**
   * Creates a plain text field; subclasses decorate the field returned here.
   */
  protected JTextField createTextField() {
    return TextFieldFactory.create();
  }

  /**
   * Connects a new text field with this control: the label points at it and each change is
   * committed.
   */
  protected void initTextField(JTextField field) {
    label.setLabelFor(field);
    field.getDocument().addDocumentListener(new TextChangeListener(this));
    field.setEditable(isEditable());
    field.setEnabled(isAvailable());
  }

  protected void updateEnabledState() {
    boolean available = isAvailable();
    label.setEnabled(available);
    JTextComponent text = getTextComponent();
    text.setEnabled(available);
    text.setEditable(isEditable());
  }

  protected final void refreshEnabled() {
    updateEnabledState();
  }

  protected boolean canEdit() {
    return isAvailable() && isEditable();
  }

  /**
   * The default action of the field commits its text.
   */
  protected void performAction() {
    commit();
  }

  /**
   * Registers the label for a mnemonic.
   */
  public void addAttributes(ButtonBuilder builder) {
    builder.add(label);
  }

  public final void addTo(ButtonBuilder builder) {
    addAttributes(builder);
  }

  public final String getText() {
    return getRawText().trim();
  }

  public String getRawText() {
    String text = getTextComponent().getText();
    return text == null ? "" : text;
  }

  public final void setText(String text) {
    getTextComponent().setText(text == null ? "" : text);
  }

  public final void setPath(String path) {
    setText(path);
  }

  /**
   * The text as a path, or null when the field is blank.
   */
  public final String getPathText() {
    String text = getText();
    return text.length() == 0 ? null : text;
  }

  public final void setColumns(int columns) {
    JTextComponent text = getTextComponent();
    if (text instanceof JTextField) {
      ((JTextField) text).setColumns(columns);
    }
  }

  public final void commit() {
    fireChanged();
  }
}
