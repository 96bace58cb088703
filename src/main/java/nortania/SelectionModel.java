package nortania;

/**
 * The rows of a table as an editable list, together with the table showing them.
 */
public interface SelectionModel {

	SelectionList getSelection();

	ActionKeys getHostModel();
}
