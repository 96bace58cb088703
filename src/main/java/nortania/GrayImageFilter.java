package nortania;

import java.awt.image.ImageFilter;
import java.awt.image.RGBImageFilter;

/**
 * Filter that will discolor the image slightly and
 * thus make it have a grayer look :-)
 */
final class GrayImageFilter extends RGBImageFilter {

	/**
	 * getInstance always returns this one shared object.
	 */
	private static final ImageFilter INSTANCE = new GrayImageFilter();

	public static ImageFilter getInstance() {
        return INSTANCE;
	}

    private GrayImageFilter() {
		// The filter's operation does not depend on the
		// pixel's location, so IndexColorModels can be
		// filtered directly.
		canFilterIndexColorModel = true;
	}

	public final int filterRGB(final int x, final int y, final int rgb) {
		// Use NTSC conversion formula.

        final int alpha = rgb >>> 24;
        // A signed shift is fine here because the 0xff mask drops the sign bits; the alpha line
        // uses >>> for the same effect.
        final int red = (rgb >> 16) & 0xff;
        final int green = (rgb >> 8) & 0xFF;
        final int blue = rgb & 0xff;
        final int grayValue0 = (int) ((0.3 * red + 0.59 * green + 0.11 * blue) / 3);

        // Make background discolored slightly
        final int distanceToWhite = 255 - grayValue0;
        // Example: grayValue0 85 gives distance 170, 170 * 40 / 100 = 68, so grayValue is 187.
        final int grayValue = IndexChecks.clamp(0, 255 - (distanceToWhite * 40 / 100), 255);

        // reduce opacity to 5/9
        final int newAlpha = IndexChecks.clamp(0, (alpha * 5) / 9, 255);
        // Each channel is averaged with grayValue, e.g. red 0 and grayValue 187 give 93; alpha 255
        // becomes 141.
        final int newRed = (red + grayValue) / 2;
        final int newGreen = (green + grayValue) / 2;
        final int newBlue = (blue + grayValue) / 2;

        return (newAlpha << 24) | (newRed << 16) | (newGreen << 8) | newBlue;
	}

}
