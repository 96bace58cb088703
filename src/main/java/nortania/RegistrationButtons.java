/*
 * Builds the three buttons of a message dialog such as "Evaluation Period Expired". Register runs
 * the shared handler, Purchase opens the owner's purchase link in a browser, and Close ends the
 * dialog with result 1.
 */
package nortania;

import javax.swing.JButton;

/**
 * Message dialog with Register, Purchase and Close, e.g. "Evaluation Period Expired".
 */
final class RegistrationButtons extends ButtonBar2 {
	/** The result of Close, as by a cancel button. */
	private static final int CLOSE_RESULT = 1;

	private final EvaluationExpiredFactory factory;
	private final RegisterHandler registerHandler;

	RegistrationButtons(final EvaluationExpiredFactory factory, final DialogIcon icon, final String title,
			final String message, final String moreMessage, final RegisterHandler registerHandler) {
		super(icon, title, message, moreMessage);
		this.factory = (EvaluationExpiredFactory) Preconditions.checkNotNull(factory);
		this.registerHandler = (RegisterHandler) Preconditions.checkNotNull(registerHandler);
		// Links the handler back to this dialog, so that its perform can close the dialog with its
		// own result before registration starts.
		registerHandler.setDialog(this);
	}

	protected final JButton createButtons(final Layout layout, final ButtonBuilder builder) {
		final JButton registerButton = addButton(registerHandler, ButtonImages.PRIMARY, layout, builder);
		final RunTarget target = factory.owner.getTarget();
		addButton(new OpenBrowserAction("Purchase", target.getPurchaseUrl(), getTitle(), factory.owner.getContext()),
				ButtonImages.ACTION, layout, builder);
		addButton(Messages.closeText(), CLOSE_RESULT, ButtonImages.CLOSE, layout, builder);
		// The register button is handed back to the base class.
		return registerButton;
	}
}
