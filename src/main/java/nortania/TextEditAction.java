package nortania;

import java.awt.event.ActionEvent;

import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * An editing action of a text component, done with the editing options of the component.
 */
public abstract class TextEditAction extends TextAction {

    protected TextEditAction(String name) {
        super(name);
    }

    /**
     * Returns false when nothing could be done.
     */
    protected abstract boolean performAction(JTextComponent component, SelectionOptions options);

    public final void actionPerformed(ActionEvent event) {
        final JTextComponent component = getTextComponent(event);
        if (component == null || !component.isEnabled()) {
            return;
        }
        if (!performAction(component, SyntaxEditor.findSettings(component))) {
            UIManager.getLookAndFeel().provideErrorFeedback(component);
        }
    }
}
