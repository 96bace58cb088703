package nortania;

/**
 * Texts shown in the user interface.
 */
public final class UiText {

    private UiText() {
    }

    public static String get(String text) {
        return Messages.get(text);
    }
}
