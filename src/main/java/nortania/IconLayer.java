/*
 * Stores one layer's icon and offset. The public setters fill them in, and the package-level
 * static getters read them back from the layer they are given; visibility is fixed at true.
 */
package nortania;

import javax.swing.Icon;

/**
 * Layer of a CompositeIcon. A new layer is visible, at 0,0 and without an icon.
 */
public final class IconLayer implements Layer {

    private Icon icon;
    private int x;
    private int y;
    private final boolean visible = true;

    public IconLayer() {
    }

    public final void setIcon(Icon icon) {
        this.icon = icon;
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Null until setIcon gives an icon.
     */
    static Icon getIcon(IconLayer layer) {
        return layer.icon;
    }

    static boolean isVisible(IconLayer layer) {
        return layer.visible;
    }

    /**
     * 0 until setPosition is called.
     */
    static int getX(IconLayer layer) {
        return layer.x;
    }

    static int getY(IconLayer layer) {
        return layer.y;
    }
}
