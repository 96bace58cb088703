package nortania;

/**
 * An entry of a list that carries an index, e.g. a profile paired by its index.
 */
public interface ListEntry {

	int getIndex();
}
