package nortania;

import java.awt.event.ActionEvent;

import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * A caret move of a text component. The component's editing options, when they are move options,
 * may keep the caret within its line; a move that can't be done gives error feedback.
 */
abstract class CaretAction extends TextAction {

	protected CaretAction(String name) {
		super(name);
	}

	/**
	 * Returns false when the caret could not move. options is null for unrestricted moves.
	 */
	protected abstract boolean performMove(JTextComponent component, MoveOptions options);

	public final void actionPerformed(ActionEvent event) {
		final JTextComponent component = getTextComponent(event);
		if (component == null) {
			return;
		}
		final Object settings = SyntaxEditor.findSettings(component);
		final MoveOptions options = settings instanceof MoveOptions ? (MoveOptions) settings : null;
		if (!performMove(component, options)) {
			UIManager.getLookAndFeel().provideErrorFeedback(component);
		}
	}
}
