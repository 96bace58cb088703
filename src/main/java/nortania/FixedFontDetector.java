package nortania;

import java.awt.Font;
import java.util.Set;

/**
 * Tests the fonts of a shared array one by one and adds the family of each fixed-width font to the
 * result set. A tested font is cleared from the array first, so a detector started after this one
 * got stuck continues with the fonts left.
 */
final class FixedFontDetector extends Thread {
	private final Font[] fonts;
	private final Set result;

	FixedFontDetector(Font[] fonts, Set result, int number) {
		super("FixedFontDetector-" + number);
		this.fonts = (Font[]) Preconditions.checkNotNull(fonts);
		this.result = (Set) Preconditions.checkNotNull(result);
	}

	public final void run() {
		while (true) {
			Font font = takeNext();
			if (font == null) {
				return;
			}
			if (FixedFonts.isFixedWidth(font)) {
				synchronized (result) {
					result.add(font.getFamily());
				}
			}
		}
	}

	private Font takeNext() {
		synchronized (fonts) {
			for (int i = 0; i < fonts.length; i++) {
				if (fonts[i] != null) {
					Font font = fonts[i];
					fonts[i] = null;
					return font;
				}
			}
		}
		return null;
	}
}
