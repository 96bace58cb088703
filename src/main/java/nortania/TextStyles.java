package nortania;

import java.awt.Color;

/**
 * The text colour of a document.
 */
public final class TextStyles {

    public static final TextStyles DEFAULT = new TextStyles(Color.BLACK);

    private final Color textColor;

    public TextStyles(Color textColor) {
        this.textColor = (Color) Preconditions.checkNotNull(textColor);
    }

    public final Color getTextColor() {
        return textColor;
    }
}
