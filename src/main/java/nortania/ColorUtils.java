package nortania;

import java.awt.Color;

/**
 * Small color helpers.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * The same color with the given alpha, 0 to 255.
     */
    public static Color withAlpha(Color color, int alpha) {
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }

    /**
     * Mixes two colors: share 0 gives first, share 1 gives second.
     */
    public static Color mix(Color first, Color second, double share) {
        double keep = 1.0 - share;
        return new Color(
            (int) Math.round(first.getRed() * keep + second.getRed() * share),
            (int) Math.round(first.getGreen() * keep + second.getGreen() * share),
            (int) Math.round(first.getBlue() * keep + second.getBlue() * share));
    }
}
