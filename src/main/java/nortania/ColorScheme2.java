/*
 * Read-only contract for a visual scheme that exposes theme and style descriptors, five colours
 * (background, border, shadow, highlight and focus) and an icon size.
 */
package nortania;

import java.awt.Color;

public interface ColorScheme2
{

    public abstract ThemeInfo getTheme();

    public abstract Color getBackground();

    public abstract Color getBorderColor();

    public abstract Color getShadowColor();

    public abstract Color getHighlightColor();

    public abstract Color getFocusColor();

    public abstract int getIconSize();

    public abstract StyleInfo getStyle();
}
