package nortania;

/**
 * The look of the lines of a text editor: the decoration strip of each line and the colours of
 * lines that belong to a changed block.
 */
public interface StyleInfo extends CellRenderer, RowColorSource {
}
