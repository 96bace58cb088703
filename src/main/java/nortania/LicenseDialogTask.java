package nortania;

/**
 * Builds, on the event thread, the dialog that reports a failed license request and offers Retry,
 * Open Browser and (after the first failure) the free Foundation edition.
 */
final class LicenseDialogTask implements ValueProvider2 {
	private final LicenseRequester requester;
	private final Holder message;
	private final int attempts;

	LicenseDialogTask(final LicenseRequester requester, final Holder message, final int attempts) {
		this.requester = requester;
		this.message = message;
		this.attempts = attempts;
	}

	public final Object getValue() {
		final ProductInfo server = LicenseRequester.getLicenseServer(requester);
		// NortaNia has a free Foundation edition, so it is always offered.
		return new LicenseRequestError("License Request Failed", (String) message.get(), attempts,
				LicenseRequester.getDialogs(requester), server.getEvaluateUrl(), true);
	}
}
