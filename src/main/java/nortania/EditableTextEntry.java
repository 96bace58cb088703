/*
 * A text entry field paired with an action button. The button wraps the text component into the
 * panel that is shown, and it registers a keyboard shortcut on the field. The button is enabled
 * only while the field can be edited and the editable flag is set.
 */
package nortania;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class EditableTextEntry extends TextEntryField {
  private boolean editable = true;
  private final ActionButton2 button;

  public EditableTextEntry(final String name) {
    super(name);
    button = new FieldActionButton(this);
  }

  final protected void updateEnabledState() {
    super.updateEnabledState();
    final boolean enabled = canEdit();
    getTextComponent().setEnabled(enabled);
    // The text component follows canEdit alone, while the button also needs the editable flag.
    button.setActionEnabled(enabled && editable);
  }

  final protected JComponent createComponent() {
    // The visible component is the button's panel, which wraps the text component, rather than the
    // bare field.
    return button.buildPanel(getTextComponent(), true);
  }

  protected JTextField createTextField() {
    final JTextField field = super.createTextField();
    button.registerShortcut(field);
    return field;
  }

  /**
   * Text is selected only when nothing is already selected. When restorePosition is true, the
   * component is fixed to its preferred size before it receives focus.
   */
  final public void setTextSelected(final boolean restorePosition) {
    final JTextComponent textComponent = getTextComponent();
    SelectAllOnFocus.selectAllIfUnselected(textComponent);
    if (restorePosition) {
      UiUtils.fixSizeToPreferred(textComponent);
    }
    UiUtils.requestFocus(textComponent);
  }

  final public void addAttributes(final ButtonBuilder s) {
    super.addAttributes(s);
    // The button is added after the base class's entries, so it takes part in whatever the builder
    // groups.
    s.add(button.getButton());
  }

  final protected ActionButton2 getFieldHandler() {
    return button;
  }

  public final AbstractButton getButton() {
    return button.getButton();
  }

  protected void doAction() {
    performAction();
  }
}
