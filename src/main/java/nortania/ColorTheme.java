package nortania;

/**
 * The font of a text editor and whether its text is antialiased.
 */
public interface ColorTheme {

	String getFontName();

	int getFontSize();

	boolean isAntialiased();
}
