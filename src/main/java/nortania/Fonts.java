package nortania;

import java.awt.Font;

/**
 * The fonts of a document's text: a plain base font and its bold and italic variants.
 */
public final class Fonts {

    private static final String DEFAULT_NAME = "Monospaced";
    private static final int DEFAULT_SIZE = 12;

    private final Font plain;
    private final Font bold;
    private final Font italic;

    public Fonts(Font plain) {
        this.plain = (Font) Preconditions.checkNotNull(plain);
        this.bold = plain.deriveFont(Font.BOLD);
        this.italic = plain.deriveFont(Font.ITALIC);
    }

    public static Fonts createDefault() {
        return new Fonts(new Font(DEFAULT_NAME, Font.PLAIN, DEFAULT_SIZE));
    }

    public final Font getPlain() {
        return plain;
    }

    public final Font getBold() {
        return bold;
    }

    public final Font getItalic() {
        return italic;
    }
}
