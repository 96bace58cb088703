package nortania;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.font.GlyphVector;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class FixedFonts {
	
	private static final Logger2 logger = LoggerFactory.getLogger("sc.fixedFonts");
	
	/** A list of names of fixed fonts available in this environment, sorted alphabetically. */
	private static List cachedFonts;
	
	/**
	 * @return True iff there is a fixed-width font available with the given family name,
	 *         and false otherwise.
	 */
	public static boolean isFixedFamily(String fixedFamily) {
		// Font falls back to a default family when the name is unknown, so the family is compared
		// to confirm the font exists.
		final Font font = new Font(fixedFamily, Font.PLAIN, 11);
		return fixedFamily.equalsIgnoreCase(font.getFamily()) && isFixedWidth(font);
	}
	
	/**
	 * @return whether the given font seems to be a fixed-width font
	 * @param font the font to test
	 */
	public static boolean isFixedWidth(Font font) {
		
		if (logger.isDebugEnabled()) {
			logger.debug("Testing whether font \"" + font.getFontName() + "\" is fixed");
		}
		
		// The font must be able to display a few common characters
		
		if (!font.canDisplay('M') ||
				!font.canDisplay('.') ||
				!font.canDisplay(' ') ||
				!font.canDisplay('A') ||
				!font.canDisplay('a')) {
			// A font lacking any of these glyphs cannot be judged by width.
			return false;
		}
		
		GraphicsEnvironment ge = GraphicsEnvironment.
				getLocalGraphicsEnvironment();
		// A 1x1 image is enough to get a Graphics2D for metrics and a render context. It is
		// disposed in finally.
		Graphics2D g = ge.createGraphics(new BufferedImage(1, 1,
				BufferedImage.TYPE_INT_ARGB));
		
		try {
			FontMetrics fontMetrics = g.getFontMetrics(font);
			
			// Compare the widths of several groups of characters
			
			int width1 = fontMetrics.stringWidth(" !\"#$%&'()*+,-./");
			int width2 = fontMetrics.stringWidth("0123456789:;<=>?");
			int width3 = fontMetrics.stringWidth("@ABCDEFGHIJKLMNO");
			int width4 = fontMetrics.stringWidth("pqrstuvwxyz{|}~_");
			
			if (width1 == width2 && width1 == width3 && width1 == width4) {
				
				// As an additional check, the glyphs of a space and of letters must differ
				
				GlyphVector space = font.createGlyphVector(g.getFontRenderContext(), " ");
				GlyphVector a = font.createGlyphVector(g.getFontRenderContext(), "A");
				GlyphVector b = font.createGlyphVector(g.getFontRenderContext(), "a");
				
				if (space == null || a == null || b == null || KeyStrokes.sameGlyph(space, a) || KeyStrokes.sameGlyph(space, b)) {
					if (logger.isDebugEnabled()) {
						logger.debug(" not fixed: no different glyphs");
					}
					return false;
				}
				
				if (logger.isDebugEnabled()) {
					logger.debug(" seems to be fixed");
				}
				
				return true;
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug(" not fixed: different character widths");
			}
			
		} catch (ArrayIndexOutOfBoundsException e) {
			// The font is logged and counted as not fixed.
			logger.error("error verifying font " + font.getFontName(), e);
		} finally {
			g.dispose();
		}
		
		return false;
	}
	
	/**
	 * @return A list of names of fixed fonts available in this environment,
	 *         sorted alphabetically. This list may be empty but will never
	 *         be null. Note also that this list is cached, and if
	 *         the set of fonts available in the environment changes, the cached
	 *         version won't, unless you create a new JVM instance.
	 */
	public static synchronized List getFonts() {
		// Loaded once under the class lock. Later calls return the same list.
		if (cachedFonts == null) {
			cachedFonts = loadFonts();
		}
		return cachedFonts;
	}
	
	private static List loadFonts() {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		Font[] fonts = ge.getAllFonts();
		
		HashSet resultSet = new HashSet();
		
		int nr = 0;
		while (true) {
			++nr;
			// Each pass starts a new detector on the same array and result set with a rising
			// number. The loop ends only when no non-null entry is left in fonts.
			FixedFontDetector fontDetector = new FixedFontDetector(fonts, resultSet, nr);
			// A daemon thread keeps a stuck detector from holding the JVM open.
			fontDetector.setDaemon(true);
			fontDetector.start();
			try {
				// Waits at most 10 seconds. An interrupt only ends the wait early.
				fontDetector.join(10000);
			} catch (InterruptedException e) {
			}
			// If fonts are left after waiting 10 seconds, the detector got stuck;
			// start a new one with the remaining fonts.
			Font lastFont = null;
			// The array is shared with detector threads, so it is read under its lock.
			synchronized (fonts) {
				for (Font font : fonts) {
					if (font != null) {
						lastFont = font;
						break;
					}
				}
			}
			if (lastFont == null)
				break;
			logger.debug(fontDetector.getName() + " timed out - starting a new one with '" + lastFont.getFamily() + "'");
		}
		
		ArrayList sortedFonts;
		// Copied under the lock because a timed-out detector may still add to the set.
		synchronized (resultSet) {
			sortedFonts = new ArrayList(resultSet);
		}
		Collections.sort(sortedFonts);
		
		return sortedFonts;
		
	}
	
}
