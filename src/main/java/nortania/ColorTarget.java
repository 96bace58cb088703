package nortania;

import java.awt.Color;

/**
 * Receives the color chosen in a color chooser.
 */
interface ColorTarget {

	void setColor(Color color);
}
