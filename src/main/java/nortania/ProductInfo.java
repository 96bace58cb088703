package nortania;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Product texts and license server addresses for the setup wizard. The server's base URL is the
 * system property (or nortania.properties entry) "nortania.licenseServer", by default
 * http://localhost:8471/.
 */
public final class ProductInfo {
	public static final String SERVER_PROPERTY = "nortania.licenseServer";
	public static final String DEFAULT_SERVER = "http://localhost:8471/";

	private final String productName;
	private final String version;
	private final Logger2 logger = LoggerFactory.getLogger("nortania.license");

	public ProductInfo(final String productName, final String version) {
		this.productName = (String) Preconditions.checkNotNull(productName);
		this.version = (String) Preconditions.checkNotNull(version);
	}

	public final String getProductName() {
		return productName;
	}

	public final String getEvaluationTitle() {
		return "Evaluation of the Professional edition";
	}

	public final String getEvaluationMessage() {
		return new StringBuffer().append("An evaluation license key for ").append(productName)
				.append(" Professional will be requested from ").append(getHost())
				.append(". This requires a connection to the internet.").toString();
	}

	public final String getRegisteredTitle() {
		return "Registered Professional or Enterprise edition";
	}

	public final String getRegistrationMessage() {
		return "Choose the license file you have received by e-mail after your purchase.";
	}

	/**
	 * The base URL of the license server, always ending with '/'.
	 */
	public final String getServerUrl() {
		String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).trim();
		if (url.length() == 0) {
			url = DEFAULT_SERVER;
		}
		return url.endsWith("/") ? url : url + "/";
	}

	/**
	 * The server's host and port, e.g. "localhost:8471", for messages.
	 */
	public final String getHost() {
		try {
			final URL url = new URL(getServerUrl());
			return url.getPort() >= 0 ? url.getHost() + ":" + url.getPort() : url.getHost();
		} catch (MalformedURLException e) {
			return getServerUrl();
		}
	}

	/**
	 * The evaluation license is bound to this machine by its ids (see LicenseManager).
	 */
	public final String getLicenseRequestUrl() {
		return new StringBuffer().append(getServerUrl()).append("license/evaluation?product=")
				.append(encode(productName)).append("&version=").append(encode(version))
				.append("&id=").append(MachineId.getId())
				.append("&hardwareId=").append(MachineId.getHardwareId()).toString();
	}

	/**
	 * The page for requesting an evaluation license by hand in the browser.
	 */
	public final String getEvaluateUrl() {
		return new StringBuffer().append(getServerUrl()).append("evaluate.html").toString();
	}

	/**
	 * The proxy of the Java runtime (http.proxyHost, http.proxyPort, http.proxyUser,
	 * http.proxyPassword); no host means a direct connection.
	 */
	public final ProxySettings createPreferenceStore() {
		final String host = System.getProperty("http.proxyHost");
		final int port = Integer.getInteger("http.proxyPort", 80).intValue();
		return new ProxySettings(host != null && host.length() > 0 ? host : null, port,
				System.getProperty("http.proxyUser"), System.getProperty("http.proxyPassword"));
	}

	/**
	 * The callbacks that show the messages of a license check in the given window context.
	 */
	public final Lifecycle createLicenseManager(final AppContext context) {
		return new LicenseMessages(context);
	}

	public final Logger2 getBundle() {
		return logger;
	}

	private static String encode(final String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}
