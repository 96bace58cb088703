package nortania;

import java.awt.Color;

/**
 * The text colour of a document. Nothing reads it back, so it is only checked.
 */
public final class TextStyles {

    public static final TextStyles DEFAULT = new TextStyles(Color.BLACK);

    public TextStyles(Color textColor) {
        Preconditions.checkNotNull(textColor);
    }
}
