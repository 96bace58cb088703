package nortania;

import javax.swing.JTextField;

/**
 * <code>TextEntryField</code> whose text field gets additional decoration and a listener.
 */
final class ValidatedTextField extends TextEntryField implements TextInput {

  ValidatedTextField(final String id) {
    super(id);
  }

  protected final JTextField createField() {
    final JTextField component = super.createField();

    // Decoration and listener go onto the field the superclass created, before it is returned.
    TextFieldDecorator.decorate(component);

    new TextFieldListener(component, false);
    return component;
  }
}
