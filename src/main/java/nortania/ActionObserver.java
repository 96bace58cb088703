package nortania;

import javax.swing.JComponent;

/**
 * Collects the buttons and labels of one dialog page and, when fired, gives them mnemonics that
 * differ from each other, as a ButtonBuilder does.
 */
public class ActionObserver {

	private final ButtonBuilder builder = ButtonBuilder.create();

	protected ActionObserver() {
	}

	public static ActionObserver create() {
		return new ActionObserver();
	}

	public final void add(JComponent component) {
		builder.add(component);
	}

	public final void fire() {
		builder.finish();
	}
}
