package nortania;

/**
 * Product texts, purchase link and restart handling for the license dialogs.
 */
public interface RunTarget {

	String getProductName();

	String getPurchaseMessage();

	String getPurchaseUrl();

	/**
	 * Shows the messages of a license check (expired demo, expired free updates, invalid file).
	 */
	void promptPurchase(AppContext context, Presenter result);

	/**
	 * Asks whether to exit now so a changed license takes effect.
	 */
	void confirmRestart(String title, AppContext context);

	LicenseManager getLicense();
}
