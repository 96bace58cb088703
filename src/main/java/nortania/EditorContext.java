package nortania;

/**
 * The painting context of a text editor: the font metrics of its lines and the decorator that
 * paints the strip at the left edge of each line.
 */
public interface EditorContext extends LineContext {

	CellRenderer getDecorator();
}
