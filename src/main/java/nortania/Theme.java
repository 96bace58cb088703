package nortania;

import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * The program's look and feel theme: the Metal colors with the program's user interface font.
 * The static getters return the colors of the theme installed now.
 */
public final class Theme implements UiTheme {

    private final FontUIResource font;

    /**
     * font is the font of controls and texts; null keeps the Metal fonts.
     */
    public Theme(Font font) {
        this.font = font != null ? new FontUIResource(font) : null;
    }

    /**
     * The Metal theme to install for this theme.
     */
    public final MetalTheme toMetalTheme() {
        return new FontTheme(font);
    }

    public static ColorUIResource getControl() {
        return MetalLookAndFeel.getControl();
    }

    public static ColorUIResource getControlShadow() {
        return MetalLookAndFeel.getControlShadow();
    }

    public static ColorUIResource getControlHighlight() {
        return MetalLookAndFeel.getControlHighlight();
    }

    public static ColorUIResource getControlDisabled() {
        return MetalLookAndFeel.getControlDisabled();
    }

    /**
     * Metal theme that uses one font for controls, menus, user texts and the window title, and a
     * smaller one for sub texts.
     */
    private static final class FontTheme extends DefaultMetalTheme {

        private final FontUIResource font;

        FontTheme(FontUIResource font) {
            this.font = font;
        }

        public final String getName() {
            return "Theme";
        }

        public final FontUIResource getControlTextFont() {
            return font != null ? font : super.getControlTextFont();
        }

        public final FontUIResource getSystemTextFont() {
            return font != null ? font : super.getSystemTextFont();
        }

        public final FontUIResource getUserTextFont() {
            return font != null ? font : super.getUserTextFont();
        }

        public final FontUIResource getMenuTextFont() {
            return font != null ? font : super.getMenuTextFont();
        }

        public final FontUIResource getWindowTitleFont() {
            return font != null ? new FontUIResource(font.deriveFont(Font.BOLD)) : super.getWindowTitleFont();
        }

        public final FontUIResource getSubTextFont() {
            return font != null ? new FontUIResource(font.deriveFont(font.getSize2D() - 2f)) : super.getSubTextFont();
        }
    }
}
