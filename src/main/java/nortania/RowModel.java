package nortania;

/**
 * A table model of row objects, one object a row.
 */
public interface RowModel {

	int getRowCount();

	/**
	 * The object of the row, or null for a row index outside the model.
	 */
	Object getRowObject(int row);

	/**
	 * The object of an existing row.
	 */
	Object getRow(int row);

	/**
	 * Same as getRowObject.
	 */
	Object objectAt(int row);
}
