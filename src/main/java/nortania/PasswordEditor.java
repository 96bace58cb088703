/*
 * A password editor that creates its JPasswordField on first use and registers it with the base
 * class through setComponent. Both component accessors and getValueText go through the same lazy
 * getter, so the order of calls doesn't matter.
 */
package nortania;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;

/**
 * A single line editor for passwords.
 */
public final class PasswordEditor extends EditorBase {
    private JPasswordField passwordField;

    public PasswordEditor(String s) {
        super(s);
    }

    protected final JComponent getEditorComponent() {
        return getOrCreatePasswordField();
    }

    public final JTextComponent getTextComponent() {
        return getOrCreatePasswordField();
    }

    protected final String getValueText() {
        // getPassword returns a char array, which is turned into a String for the base class.
        return new String(getOrCreatePasswordField().getPassword());
    }

    private JPasswordField getOrCreatePasswordField() {
        if (passwordField == null) {
            passwordField = new JPasswordField();
            // JPasswordField turns input methods off by default; this switches them back on.
            passwordField.enableInputMethods(true);
            passwordField.addFocusListener(SelectAllOnFocus.create());
            setComponent(passwordField);
        }
        return passwordField;
    }
}
