package nortania;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Row colors of tree cell renderers, read from the look and feel each time so they follow look and
 * feel changes. Selected rows of an enabled tree get the selection colors; selected rows of a
 * disabled tree get a paler selection background. The focus flags are accepted for the
 * renderers' convenience; focus is shown by the dashed rectangle only.
 */
public final class RowColors {

    public RowColors() {
    }

    /**
     * Text color of an unselected row.
     */
    public final Color getBaseColor() {
        return color("Tree.textForeground", Color.BLACK);
    }

    /**
     * Background of the tree behind unselected rows.
     */
    public final Color getBackground() {
        return color("Tree.textBackground", Color.WHITE);
    }

    /**
     * Text color; base is the color of an unselected row, null for the look and feel's.
     */
    public final Color foregroundFor(boolean enabled, boolean focus, boolean selected, Color base) {
        if (enabled && selected) {
            return color("Tree.selectionForeground", Color.WHITE);
        }
        return base != null ? base : getBaseColor();
    }

    public final Color getForeground(boolean enabled, boolean focus, boolean selected, Color base) {
        return foregroundFor(enabled, focus, selected, base);
    }

    /**
     * Color of a row's name text drawn on the given background; in a disabled tree the text is
     * faded toward that background.
     */
    public final Color nameColor(boolean enabled, boolean focus, boolean selected, Color background) {
        if (!enabled) {
            return ColorUtils.mix(getBaseColor(), background != null ? background : getBackground(), 0.5);
        }
        return foregroundFor(enabled, focus, selected, null);
    }

    /**
     * Color of a row's secondary text: a gray between text and background, except on an enabled
     * selected row.
     */
    public final Color detailColor(boolean enabled, boolean selected, boolean focus) {
        if (enabled && selected) {
            return color("Tree.selectionForeground", Color.WHITE);
        }
        return ColorUtils.mix(getBaseColor(), getBackground(), enabled ? 0.4 : 0.6);
    }

    /**
     * Fill of the row; unselected rows get otherwise, which may be null for no fill.
     */
    public final Color backgroundFor(boolean enabled, boolean focus, boolean selected, Color otherwise) {
        if (!selected) {
            return otherwise;
        }
        Color selection = color("Tree.selectionBackground", Color.BLUE);
        return enabled ? selection : ColorUtils.mix(selection, getBackground(), 0.5);
    }

    public final Color getBackground(boolean enabled, boolean focus, boolean selected, Color otherwise) {
        return backgroundFor(enabled, focus, selected, otherwise);
    }

    public final Color backgroundColor(boolean enabled, boolean focus, boolean selected, Color otherwise) {
        return backgroundFor(enabled, focus, selected, otherwise);
    }

    /**
     * True when the focus rectangle also surrounds the icon.
     */
    public final boolean isIndentSuppressed() {
        return UIManager.getBoolean("Tree.drawsFocusBorderAroundIcon");
    }

    public final boolean isFullRowFocus() {
        return isIndentSuppressed();
    }

    /**
     * Color of the dashed focus rectangle, or null for none.
     */
    public final Color getFocusBorderColor() {
        return UIManager.getColor("Tree.selectionBorderColor");
    }

    public final Color getFocusColor() {
        return getFocusBorderColor();
    }

    private static Color color(String key, Color fallback) {
        Color color = UIManager.getColor(key);
        return color != null ? color : fallback;
    }
}
