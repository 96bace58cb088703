package nortania;

import java.awt.Color;

/**
 * A set of related colors.
 */
public interface ColorScheme {

	/**
	 * Implementations choose each role's color. Nothing here relates the colors to each other.
	 */
	Color getPrimaryColor();

	Color getSecondaryColor();
	
	Color getAccentColor();

	Color getBorderColor();
	
	Color getHighlightColor();

}
