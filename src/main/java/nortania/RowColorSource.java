package nortania;

/**
 * Gives the colours a line is painted with, or null for a line with no colours of its own.
 */
public interface RowColorSource {

	ThreeToneColors colorsFor(EditorResult row);
}
