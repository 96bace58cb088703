/*
 * Input field backed by a lazily created JTextField that selects its text on focus. It keeps its
 * own editable flag, separate from the parent's.
 */
package nortania;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class TextEntryField
extends InputField {
    /**
     * A private key object. Each created field stores its owning TextEntryField under this key as
     * a client property.
     */
    private static Object ownerKey;
    private JTextField field;
    private boolean editable;

    static {
        ownerKey = new Object();
    }

    public TextEntryField(String string) {
        super(string);
        // Copies the parent's flag once. From then on, isEditable reports only this class's own
        // flag.
        this.editable = super.isEditable();
    }

    @Override
    public final JTextComponent getTextComponent() {
        return this.getField();
    }

    @Override
    protected JComponent getComponent() {
        return super.getComponent();
    }

    @Override
    public final boolean isEditable() {
        return this.editable;
    }

    public final JTextField getField() {
        // The field is created once, on first use. Later calls return the same field and add no
        // further focus listeners.
        if (this.field == null) {
            this.field = this.createField();
            this.field.addFocusListener(SelectAllOnFocus.create());
        }
        return this.field;
    }

    public final void setFieldColumns(int n) {
        this.getField().setColumns(n);
        // Zero or negative counts leave the minimum size alone. Positive counts pin the minimum
        // size to the new preferred size.
        if (n > 0) {
            this.getField().setMinimumSize(this.getField().getPreferredSize());
        }
    }

    public final void setEditable(boolean bl) {
        // Changes only the stored flag.
        this.editable = bl;
    }

    protected JTextField createField() {
        JTextField jTextField;
        (jTextField = createTextField()).putClientProperty(ownerKey, this);
        this.initTextField(jTextField);
        // The default of 10 columns is applied after initTextField, so it replaces any column
        // count set there.
        jTextField.setColumns(10);
        return jTextField;
    }
}
