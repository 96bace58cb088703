/*
 * Header renderer that draws a sort-direction icon (none, descending or ascending), tinted from
 * the foreground color with a set opacity.
 */
package nortania;

import java.awt.Color;

import javax.swing.Icon;

public final class SortIcon
extends HeaderCellRenderer {
    /**
     * Alpha value from 0 to 255. It stays zero until setStrength is called.
     */
    private int strength;
    private LabeledValue order;
    public static final LabeledValue NONE = new LabeledValue("None", null);
    public static final LabeledValue DESCENDING = new LabeledValue("Descending", new InvertedTriangleIcon());
    public static final LabeledValue ASCENDING = new LabeledValue("Ascending", new TriangleIcon());

    public SortIcon() {
        this.order = NONE;
    }

    @Override
    protected final Icon createIcon(Color foreground) {
        ShapeIcon shapeIcon = LabeledValue.getValue(this.order);
        // NONE carries no icon, so nothing is drawn.
        if (shapeIcon == null) {
            return null;
        }
        ShapeIcon.setColor(shapeIcon, ImageUtil.withAlpha(foreground != null ? foreground : Color.BLACK, this.strength));
        return shapeIcon;
    }

    public final void setOrder(LabeledValue order) {
        Preconditions.checkNotNull(order);
        this.order = order;
    }

    public final void setStrength(double d) {
        // d is scaled and truncated before the bounds 0 and 255 are applied. For example, 0.5
        // gives 127.
        this.strength = IndexChecks.clamp(0, (int)(d * 255.0), 255);
    }
}
