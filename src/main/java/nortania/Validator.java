package nortania;

/**
 * Tells which items may be taken, e.g. which rows a preview may move to.
 */
public interface Validator {

	boolean isSelectable(Object item);
}
