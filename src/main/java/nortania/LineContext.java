package nortania;

import java.awt.FontMetrics;

/**
 * Where lines of text are painted: gives the metrics of the font the lines are drawn with.
 */
public interface LineContext {

	FontMetrics getFontMetrics();
}
