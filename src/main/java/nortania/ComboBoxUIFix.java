/*
 * Windows combo box UI that swaps in a CustomComboPopup, which receives this UI when it is
 * created. It also exposes the protected getDisplaySize through DisplaySizeProvider.
 */
package nortania;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.ComboPopup;

public final class ComboBoxUIFix extends WindowsComboBoxUI
    implements DisplaySizeProvider {

    public static ComponentUI createUI(final JComponent c) {
        return new ComboBoxUIFix();
    }

    public final Dimension getDisplaySize() {
        return super.getDisplaySize();
    }

    // uses a custom popup implementation
    protected final ComboPopup createPopup() {
        final CustomComboPopup popup = new CustomComboPopup(this.comboBox, this);
        // Sets the combo box as the accessible parent, so assistive tools see the popup as part of
        // it.
        popup.getAccessibleContext().setAccessibleParent(this.comboBox);
        return popup;
    }
}
