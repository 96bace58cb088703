/*
 * A shared text action that copies the selection of a text component, or the whole current line
 * when nothing is selected.
 */
package nortania;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.text.JTextComponent;

final class CopyToClipboardAction extends TextEditAction {
    private static final Action INSTANCE = new CopyToClipboardAction();

    public static void install(ActionMap actions) {
        actions.put(INSTANCE.getValue("Name"),INSTANCE);
    }

    private CopyToClipboardAction() {
        super("copy-to-clipboard");
    }

    protected final boolean performAction(JTextComponent object, SelectionOptions options) {
        // Because the line is selected before copying, it stays selected after the copy.
        if (TextUtils.isSelectionEmpty(object))
            TextUtils.selectCurrentLine(object);
        object.copy();
        return true;
    }
}
