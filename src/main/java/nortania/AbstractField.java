package nortania;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Labeled control around an editable combo box. Its text is the combo's editor text; edits are
 * passed on to the listeners except while an update runs.
 */
public abstract class AbstractField extends AbstractControl {
  private final JLabel label;
  private final UpdateLock updateLock = new UpdateLock();
  private JComboBox comboBox;

  protected AbstractField(String title) {
    label = FormLabel.create(title, this);
  }

  public final JComponent getLabel() {
    return label;
  }

  public final JComponent getLabelComponent() {
    return label;
  }

  /**
   * Takes the combo box created by the subclass; it becomes editable.
   */
  protected final void attachComponent(JComboBox box) {
    comboBox = (JComboBox) Preconditions.checkNotNull(box);
    box.setEditable(true);
    label.setLabelFor(box);
    UiUtils.getEditorField(box).getDocument().addDocumentListener(new EditListener(this));
    box.setEnabled(isEditable());
  }

  public final UpdateLock getUpdateLock() {
    return updateLock;
  }

  /**
   * The current text, kept by callers while the item list is refilled.
   */
  public final String getSelection() {
    return getEditor().getText();
  }

  /**
   * Shows the text again; a null text leaves the field as it is.
   */
  public final void restoreSelection(String text) {
    if (text != null) {
      getEditor().setText(text);
    }
  }

  public final String getText() {
    String text = getEditor().getText();
    return text == null ? "" : text.trim();
  }

  public final void setText(String text) {
    getEditor().setText(text == null ? "" : text);
  }

  public final void setCustomEnabled(boolean enabled) {
    setEnabled(enabled);
  }

  public boolean isEditable() {
    return isAvailable();
  }

  protected void updateEnabledState() {
    boolean enabled = isEditable();
    label.setEnabled(enabled);
    getComponent().setEnabled(enabled);
  }

  protected final void refreshEnabled() {
    updateEnabledState();
  }

  /**
   * The component whose size fixes the space of the field in a layout.
   */
  public final JComponent getContainer() {
    return getComponent();
  }

  private JTextComponent getEditor() {
    if (comboBox == null) {
      getComponent();
    }
    return UiUtils.getEditorField(comboBox);
  }

  /**
   * Counts nested updates. Edits during an update are not passed on.
   */
  public static final class UpdateLock {
    private int depth;

    public final void beginUpdate() {
      depth++;
    }

    public final void endUpdate() {
      Preconditions.checkArgument(depth > 0, "no update running");
      depth--;
    }

    public final boolean isUpdating() {
      return depth > 0;
    }
  }

  private static final class EditListener implements DocumentListener {
    private final AbstractField owner;

    EditListener(AbstractField owner) {
      this.owner = owner;
    }

    public void insertUpdate(DocumentEvent e) {
      changed();
    }

    public void removeUpdate(DocumentEvent e) {
      changed();
    }

    public void changedUpdate(DocumentEvent e) {
    }

    private void changed() {
      if (!owner.updateLock.isUpdating()) {
        owner.fireChanged();
      }
    }
  }
}
