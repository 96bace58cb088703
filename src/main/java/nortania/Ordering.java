package nortania;

/**
 * Turns an object into the text by which it is shown, filtered and ordered, such as the label of a
 * tree node or the path of a table row.
 */
public interface Ordering {

	String format(Object value);
}
