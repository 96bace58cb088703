package nortania;

/**
 * Makes the parts of the file table of a directory comparison that depend on the view settings:
 * the row source and an extra column.
 */
public interface TreeFactory {

	/**
	 * A column description for the table (see AcceleratorTable).
	 */
	Object createColumn();

	ItemsProvider createModel();
}
