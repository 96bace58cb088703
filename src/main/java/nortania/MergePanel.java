package nortania;

/**
 * A panel showing a comparison in a table beside its texts: the diff shown (null while none),
 * the view settings it is shown with, and the editor holding the table.
 */
public interface MergePanel {

	NodeValue getCurrentDiff();

	ViewSettings getViewSettings();

	Editor getLeftEditor();

	/**
	 * Shows the panes anew, e.g. after settings changed.
	 */
	void refreshPanes();

	interface ViewSettings {

		/**
		 * The number of unchanged lines shown around a change, e.g. in an export.
		 */
		int getComparison();
	}

	interface Editor {

		ComparisonTable getComparisonTable();
	}
}
