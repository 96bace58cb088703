package nortania;

import javax.swing.JTextField;

/**
 * <code>TextEntryField</code> whose text field gets additional decoration and a listener.
 */
final class ValidatedTextField extends TextEntryField {

  ValidatedTextField(final String id) {
    super(id);
  }

  protected final JTextField createTextField() {
    final JTextField component = super.createTextField();

    // Decoration and listener go onto the field the superclass created, before it is returned.
    TextFieldDecorator.decorate(component);

    new TextFieldListener(component, false);
    return component;
  }
}
