package nortania;

import java.awt.Color;

/**
 * The text colours of a document: the normal text and the changed parts of a line.
 */
public final class TextStyles {

    public static final TextStyles DEFAULT = new TextStyles(Color.BLACK, new Color(0, 0, 160));

    private final Color textColor;
    private final Color changedTextColor;

    public TextStyles(Color textColor, Color changedTextColor) {
        this.textColor = (Color) Preconditions.checkNotNull(textColor);
        this.changedTextColor = (Color) Preconditions.checkNotNull(changedTextColor);
    }

    public final Color getTextColor() {
        return textColor;
    }

    public final Color getChangedTextColor() {
        return changedTextColor;
    }
}
