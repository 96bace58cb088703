package nortania;

/**
 * The fonts of a document's text. Documents take their fonts from the editor's settings, so this
 * only marks the default.
 */
public final class Fonts {

    private Fonts() {
    }

    public static Fonts createDefault() {
        return new Fonts();
    }
}
