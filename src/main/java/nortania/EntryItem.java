package nortania;

/**
 * A line entry of a compared side that carries the index its text is known by: equal texts have
 * equal indices, so sides can be compared by index.
 */
public interface EntryItem {

	int getIndex();
}
