package nortania;

import java.awt.event.ActionEvent;

import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * Completes the text at the caret of an editable text component.
 */
public abstract class CompletionAction extends TextAction {

    protected CompletionAction(String name) {
        super(name);
    }

    /**
     * Returns false when there was nothing to complete.
     */
    protected abstract boolean complete(JTextComponent component, SelectionOptions options);

    public final void actionPerformed(ActionEvent event) {
        final JTextComponent component = getTextComponent(event);
        if (component == null || !component.isEditable() || !component.isEnabled()) {
            return;
        }
        if (!complete(component, SyntaxEditor.findSettings(component))) {
            UIManager.getLookAndFeel().provideErrorFeedback(component);
        }
    }
}
