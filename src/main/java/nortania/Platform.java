package nortania;

import java.io.File;

/**
 * Facts about the operating system the program runs on.
 */
public final class Platform {

	private static final String osName = System.getProperty("os.name", "").toLowerCase();

	private Platform() {
	}

	/**
	 * Only macOS has an application menu, which holds Preferences, About and Quit.
	 */
	public static boolean hasApplicationMenu() {
		return osName.startsWith("mac");
	}

	/**
	 * Unix-like systems, macOS included, use '/' as separator.
	 */
	public static boolean isUnix() {
		return File.separatorChar == '/' && !osName.startsWith("windows");
	}
}
