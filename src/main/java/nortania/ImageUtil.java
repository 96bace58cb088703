package nortania;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Two roles. Its static methods are painting helpers: colour arithmetic and one-pixel lines. An
 * instance is the parent of a row of ChildNodes: each node registers itself when it is created and
 * gets its position as index; the instance also carries the object that owns the row.
 */
public final class ImageUtil {

    private final Object value;
    private final List children = new ArrayList();

    public ImageUtil(Object value) {
        this.value = value;
    }

    /**
     * The owner given at construction.
     */
    public final Object getValue() {
        return value;
    }

    /**
     * Appends the node and returns its index.
     */
    public final int register(ChildNode child) {
        Preconditions.checkNotNull(child);
        children.add(child);
        return children.size() - 1;
    }

    public final ChildNode previousSibling(ChildNode child) {
        final int index = indexOf(child);
        return index > 0 ? (ChildNode) children.get(index - 1) : null;
    }

    public final ChildNode nextSibling(ChildNode child) {
        final int index = indexOf(child);
        return index >= 0 && index + 1 < children.size() ? (ChildNode) children.get(index + 1) : null;
    }

    public final ChildNode getPreviousChild(ChildNode child) {
        return previousSibling(child);
    }

    public final ChildNode getNextChild(ChildNode child) {
        return nextSibling(child);
    }

    /**
     * Null when there are no nodes.
     */
    public final ChildNode firstChild() {
        return children.isEmpty() ? null : (ChildNode) children.get(0);
    }

    private int indexOf(ChildNode child) {
        final int index = child.getIndex();
        return index >= 0 && index < children.size() && children.get(index) == child ? index : -1;
    }

    /**
     * The nodes in index order; the iterator can't change the row.
     */
    public final Iterator iterator() {
        return Collections.unmodifiableList(children).iterator();
    }

    /**
     * Detaches all nodes, so the row can be filled again.
     */
    public final void clear() {
        for (final Iterator it = children.iterator(); it.hasNext();) {
            ((ChildNode) it.next()).detach();
        }
        children.clear();
    }

    public final void reset() {
        clear();
    }

    /**
     * The colour with saturation and brightness multiplied by the factors (capped at 1); the
     * alpha is kept.
     */
    public static Color shade(Color color, double saturationFactor, double brightnessFactor) {
        final float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        final float saturation = (float) Math.min(1.0, hsb[1] * saturationFactor);
        final float brightness = (float) Math.min(1.0, hsb[2] * brightnessFactor);
        final Color shaded = Color.getHSBColor(hsb[0], saturation, brightness);
        return withAlpha(shaded, color.getAlpha());
    }

    public static Color tint(Color color, double saturationFactor, double brightnessFactor) {
        return shade(color, saturationFactor, brightnessFactor);
    }

    public static Color withAlpha(Color color, int alpha) {
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }

    /**
     * Mixes the colours: weight 0 gives the first, weight 1 the second.
     */
    public static Color blend(Color first, Color second, double weight) {
        final double keep = 1.0 - weight;
        return new Color(
            (int) Math.round(first.getRed() * keep + second.getRed() * weight),
            (int) Math.round(first.getGreen() * keep + second.getGreen() * weight),
            (int) Math.round(first.getBlue() * keep + second.getBlue() * weight),
            (int) Math.round(first.getAlpha() * keep + second.getAlpha() * weight));
    }

    public static void drawPixel(Graphics g, int x, int y) {
        g.drawLine(x, y, x, y);
    }

    /**
     * Draws length pixels to the right of (x, y), starting there; nothing for length below 1.
     */
    public static void drawHorizontalLine(Graphics g, int x, int y, int length) {
        if (length > 0) {
            g.drawLine(x, y, x + length - 1, y);
        }
    }

    /**
     * Draws length pixels downwards from (x, y); nothing for length below 1.
     */
    public static void drawVerticalLine(Graphics g, int x, int y, int length) {
        if (length > 0) {
            g.drawLine(x, y, x, y + length - 1);
        }
    }

    public static void drawHLine(Graphics g, int x, int y, int length) {
        drawHorizontalLine(g, x, y, length);
    }

    public static void drawVLine(Graphics g, int x, int y, int length) {
        drawVerticalLine(g, x, y, length);
    }

    public static void fillHorizontal(Graphics g, int x, int y, int length) {
        drawHorizontalLine(g, x, y, length);
    }

    public static void fillVertical(Graphics g, int x, int y, int length) {
        drawVerticalLine(g, x, y, length);
    }

    /**
     * Draws from x1 to x2, both included.
     */
    public static void drawHorizontal(Graphics g, int x1, int y, int x2) {
        g.drawLine(x1, y, x2, y);
    }

    /**
     * Draws from y1 to y2, both included.
     */
    public static void drawVertical(Graphics g, int x, int y1, int y2) {
        g.drawLine(x, y1, x, y2);
    }
}
