package nortania;

/**
 * Told about the preview of a directory comparison: added when a row was shown in it, removed
 * when the preview was shown or hidden.
 */
public interface ItemChangeListener {

	void added(ComparisonView view);

	void removed(ComparisonView view);
}
