package nortania;

import java.awt.Font;

/**
 * Creates the theme of the program's own look and feel.
 */
public final class ThemeFactory {
	/** Point size of the theme font, the size of the Metal control font. */
	private static final int FONT_SIZE = 12;

	private ThemeFactory() {
	}

	/**
	 * fontName is the font of all controls and texts; null keeps the Metal fonts.
	 */
	public static Theme create(final String fontName, final String appName) {
		Preconditions.checkNotNull(appName);
		if (fontName == null) {
			return new Theme(null);
		}
		LoggerFactory.getLogger(appName + ".lookAndFeel").info("Theme font " + fontName);
		return new Theme(new Font(fontName, Font.PLAIN, FONT_SIZE));
	}
}
