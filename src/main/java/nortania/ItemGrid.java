package nortania;

/**
 * A small grid of left lines (rows) against right lines (columns). getLabel gives the text of a
 * row and getTooltip the text of a column.
 */
public interface ItemGrid extends LabelSource {

	int getRowCount();

	int getColumnCount();
}
