package nortania;

import java.awt.event.ActionEvent;

import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * A caret move of a text component, done with the editing options of the component.
 */
public abstract class AbstractCaretAction extends TextAction {

    protected AbstractCaretAction(String name) {
        super(name);
    }

    /**
     * Returns false when the caret could not move.
     */
    protected abstract boolean moveCaret(JTextComponent component, SelectionOptions options);

    public final void actionPerformed(ActionEvent event) {
        final JTextComponent component = getTextComponent(event);
        if (component == null) {
            return;
        }
        if (!moveCaret(component, SyntaxEditor.findSettings(component))) {
            UIManager.getLookAndFeel().provideErrorFeedback(component);
        }
    }
}
