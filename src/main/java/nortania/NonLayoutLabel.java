/*
 * Label base whose validate, revalidate and both repaint overloads are final no-ops, so subclasses
 * cannot re-enable them; toString joins the icon and the text.
 */
package nortania;

import java.awt.Rectangle;

/**
 * Implementation of label with validation and repainting inhibited.
 */
public abstract class NonLayoutLabel extends TruncatingLabel {

    protected NonLayoutLabel() {
    }

    public final void validate() {
    }

    public final void revalidate() {
    }

    public final void repaint(long tm, int x, int y, int width, int height) {
    }

    public final void repaint(Rectangle r) {
    }

    public String toString() {
        return getIcon() + " " + getText();
    }
}
