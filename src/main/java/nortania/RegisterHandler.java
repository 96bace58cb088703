package nortania;

/**
 * "Register" of the "Evaluation Period Expired" dialog: closes the dialog and starts the
 * registration.
 */
final class RegisterHandler extends CommandAction {
	/** The result the dialog is closed with before the registration starts. */
	private static final int REGISTER_RESULT = 2;

	private final EvaluationExpiredFactory factory;
	private DialogContent dialog;

	RegisterHandler(final EvaluationExpiredFactory factory) {
		this.factory = (EvaluationExpiredFactory) Preconditions.checkNotNull(factory);
		setName("Register");
		setShortDescription("Enter registration data.");
	}

	final void setDialog(final DialogContent dialog) {
		this.dialog = dialog;
	}

	public final void perform() {
		if (dialog != null) {
			dialog.close(REGISTER_RESULT);
		}
		factory.owner.register();
	}
}
