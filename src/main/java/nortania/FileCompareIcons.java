/*
 * Supplies the application's icons, loading each one from a resource under a single folder and
 * falling back to an image made in code when loading throws MissingResourceException. The window
 * icons are loaded once and cached in static fields under the class lock, while each tool bar icon
 * is loaded anew on every call. getAppImages and getDefaultIcon share the 48 pixel cache, and
 * getAppImages reaches the 16 and 128 pixel icons through their getters, so it fills those caches
 * too.
 */
package nortania;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Icons of the application and its compare windows, loaded from /images/filecompare/. Where an
 * image is missing, a blank placeholder of the right size is made in code.
 */
public final class FileCompareIcons {
	private static final String PATH = "/images/filecompare/";

	/**
	 * Each cache stays null until a getter first needs it; the getters are synchronized on the
	 * class, so concurrent first calls load the image once.
	 */
	private static ImageIcon splashIcon;
	private static ImageIcon icon16;
	private static ImageIcon icon32;
	private static ImageIcon icon48;
	private static ImageIcon icon128;

	private FileCompareIcons() {
	}

	public static synchronized ImageIcon getSplashIcon() {
		if (splashIcon == null) {
			splashIcon = loadSplash();
		}
		return splashIcon;
	}

	public static synchronized ImageIcon getAppIcon() {
		if (icon16 == null) {
			icon16 = load("nortania-16.png", 16, 16);
		}
		return icon16;
	}

	public static synchronized ImageIcon getIcon128() {
		if (icon128 == null) {
			icon128 = load("nortania-128.png", 128, 128);
		}
		return icon128;
	}

	/**
	 * The window images from small to large, for frames and dialogs.
	 */
	public static synchronized List getAppImages() {
		// The 32 pixel icon is cached only here, while the 48 pixel one shares its field with
		// getDefaultIcon, so whichever runs first loads it.
		if (icon32 == null) {
			icon32 = load("nortania-32.png", 32, 32);
		}
		if (icon48 == null) {
			icon48 = load("nortania-48.png", 48, 48);
		}
		// Calling getAppIcon and getIcon128 from here does not block, because static synchronized
		// methods share the class lock and Java locks are reentrant.
		final List images = new ArrayList();
		images.add(getAppIcon().getImage());
		images.add(icon32.getImage());
		images.add(icon48.getImage());
		images.add(getIcon128().getImage());
		return images;
	}

	/**
	 * The icon of message dialogs that name no icon of their own.
	 */
	public static synchronized Icon getDefaultIcon() {
		if (icon48 == null) {
			icon48 = load("nortania-48.png", 48, 48);
		}
		return icon48;
	}

	/**
	 * These icons are not cached, so each call loads a new ImageIcon.
	 */
	public static Icon getSaveIcon() {
		return load("save.png", 16, 16);
	}

	public static Icon getRefreshIcon() {
		return load("refresh.png", 16, 16);
	}

	public static Icon getReloadIcon() {
		return load("reload.png", 16, 16);
	}

	public static Icon getSynchronizeIcon() {
		return load("synchronize.png", 16, 16);
	}

	public static Icon getStopIcon() {
		return load("stop.png", 16, 16);
	}

	public static Icon getCompareIcon() {
		return load("compare.png", 16, 16);
	}

	public static Icon getRecursiveIcon() {
		return load("recursive.png", 16, 16);
	}

	public static Icon getUnchangedIcon() {
		return load("unchanged.png", 16, 16);
	}

	public static Icon getLeftOnlyIcon() {
		return load("left-only.png", 16, 16);
	}

	public static Icon getRightOnlyIcon() {
		return load("right-only.png", 16, 16);
	}

	public static Icon getEolChangedIcon() {
		return load("eol-changed.png", 16, 16);
	}

	public static Icon getPreviewIcon() {
		return load("preview.png", 16, 16);
	}

	public static Icon getPreviousDifferenceIcon() {
		return load("previous-difference.png", 16, 16);
	}

	public static Icon getNextDifferenceIcon() {
		return load("next-difference.png", 16, 16);
	}

	private static ImageIcon load(final String name, final int width, final int height) {
		try {
			return UiUtils.loadIcon(new StringBuffer().append(PATH).append(name).toString());
		} catch (MissingResourceException e) {
			// A new ARGB image starts fully transparent, so the placeholder is a blank icon that
			// keeps the requested width and height for layout.
			return new ImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
		}
	}

	/**
	 * Without splash art, a plain panel with the product name is painted.
	 */
	private static ImageIcon loadSplash() {
		try {
			return UiUtils.loadIcon(new StringBuffer().append(PATH).append("splash.png").toString());
		} catch (MissingResourceException e) {
			final BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
			final Graphics2D g = image.createGraphics();
			try {
				g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				g.setColor(Color.WHITE);
				g.fillRect(0, 0, 400, 200);
				g.setColor(Color.GRAY);
				// drawRect covers width plus one pixels, so 399 by 199 puts the border on the last
				// column and row of the 400 by 200 image.
				g.drawRect(0, 0, 399, 199);
				g.setFont(new Font("Dialog", Font.BOLD, 28));
				final FontMetrics metrics = g.getFontMetrics();
				final String text = "NortaNia";
				g.setColor(Color.DARK_GRAY);
				// For text 120 pixels wide, x is (400 - 120) / 2 = 140; the baseline sits half the
				// ascent below row 100, so the letters are roughly centred vertically.
				g.drawString(text, (400 - metrics.stringWidth(text)) / 2, 100 + metrics.getAscent() / 2);
			} finally {
				// Disposing in finally releases the graphics context even when drawing throws.
				g.dispose();
			}
			return new ImageIcon(image);
		}
	}
}
