package nortania;

/**
 * The font and rendering of a text editor's look.
 */
public interface ThemeInfo extends ColorTheme {

    String getFontName();

    int getFontSize();

    boolean isAntialiased();
}
