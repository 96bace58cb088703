package nortania;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens web pages in the system browser through java.awt.Desktop. As a HyperlinkListener it opens
 * the links clicked in an HTML view.
 */
public final class BrowserLauncher implements HyperlinkListener {

	private static final Logger2 LOG = LoggerFactory.getLogger("nortania.browser");

	/**
	 * Returns false, after logging why, when the URL is null or malformed, when the platform has
	 * no browser support or when the browser could not be started; the caller reports the failure.
	 */
	public static boolean openUrl(String url) {
		if (url == null) {
			return false;
		}
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			LOG.warn("Opening a browser is not supported on this platform.");
			return false;
		}
		try {
			Desktop.getDesktop().browse(new URI(url));
			return true;
		} catch (URISyntaxException e) {
			LOG.warn("Invalid URL " + url, e);
		} catch (IOException e) {
			LOG.warn("Could not open the browser for " + url, e);
		} catch (SecurityException e) {
			LOG.warn("Not allowed to open the browser for " + url, e);
		}
		return false;
	}

	/**
	 * Runs the command and waits until it has ended. A command that cannot be started or that
	 * fails is logged.
	 */
	public static void launchCommand(String[] command) {
		try {
			Process process = new ProcessBuilder(command).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			process.getOutputStream().close();
			int exitCode = process.waitFor();
			if (exitCode != 0) {
				LOG.warn("Command " + command[0] + " ended with exit code " + exitCode + ".");
			}
		} catch (IOException e) {
			LOG.warn("Could not run " + command[0], e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * An activated link is opened in the browser.
	 */
	public final void hyperlinkUpdate(HyperlinkEvent event) {
		if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
			return;
		}
		String url = event.getURL() != null ? event.getURL().toExternalForm() : event.getDescription();
		if (!openUrl(url)) {
			LOG.warn("Could not open link " + url);
		}
	}
}
