package nortania;

import java.awt.Color;

/**
 * Set of three colors: a base color, a darker shadow color and a fill color.
 * This class is immutable, so instances can be shared freely.
 */
public final class ThreeToneColors {

    /**
     * Empty, transparent color.
     */
    private static final Color TRANSPARENT = new Color(0, 0, 0, 0);

    /**
     * Color used for base shape.
     */
    private final Color base;

    /**
     * Color used for shadow.
     */
    private final Color shadow;

    /**
     * Color used for filling base shape.
     */
    private final Color fill;

    /**
     * Return fully transparent colors.
     */
    public static ThreeToneColors empty() {
        // Returns a new instance on every call.
        return new ThreeToneColors(TRANSPARENT, TRANSPARENT, TRANSPARENT);
    }

    /**
     * Return colors derived from given color, filled with that color.
     */
    public static ThreeToneColors of(Color color) {
        return of(color, false);
    }

    /**
     * Return colors derived from given color; the fill is transparent when
     * the flag is set.
     */
    public static ThreeToneColors of(Color color, boolean selected) {
        // color must not be null. Shadow uses AWT darker(), which scales each RGB component by
        // 0.7, e.g. (200,100,50) becomes (140,70,35).
        Color shadow = color.darker();
        // When selected, only base and shadow stay visible because the fill is transparent.
        Color fill = selected ? TRANSPARENT : color;
        return new ThreeToneColors(color, shadow, fill);
    }

    /**
     * Create new tri-color from given colors.
     */
    private ThreeToneColors(Color base, Color shadow, Color fill) {
        // All three colours are non-null, so the getters never return null.
        Preconditions.checkNotNull(base);
        Preconditions.checkNotNull(shadow);
        Preconditions.checkNotNull(fill);

        this.base = base;
        this.shadow = shadow;
        this.fill = fill;
    }

    /**
     * Return color used for drawing base shape.
     */
    public final Color getBase() {
        return base;
    }

    /**
     * Return color used for drawing shadow.
     */
    public final Color getShadow() {
        return shadow;
    }

    /**
     * Return color used for drawing fill on base shape.
     */
    public final Color getFill() {
        return fill;
    }
}
