/*
 * Supplies the "Evaluation Period Expired" registration buttons, with a RegisterHandler tied to
 * this factory, each time a value is asked for.
 */
package nortania;

final class EvaluationExpiredFactory implements ValueProvider2 {
	final LicenseErrorHandler owner;

	EvaluationExpiredFactory(LicenseErrorHandler handler) {
		this.owner = handler;
	}

	public final Object getValue() {
		EvaluationExpiredFactory self = this;
		RegisterHandler handler = new RegisterHandler(self);
		return new RegistrationButtons(self, ButtonBar2.DEFAULT,
			"Evaluation Period Expired",
			"Your evaluation period for NortaNia is over.",
			"You need to register a purchased license to continue using NortaNia.", handler);
	}
}
