package nortania;

import java.util.List;

/**
 * Gives the rows of the table for the value of the node selected in the tree.
 */
public interface ItemsProvider {

	/**
	 * The rows for the value (null: no node selected, no rows): the rows directly under it, or,
	 * when recursive, also those of all nodes below it. Never null.
	 */
	List findAll(Object value, boolean recursive);
}
