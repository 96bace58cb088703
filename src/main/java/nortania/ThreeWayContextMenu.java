package nortania;

/**
 * The recent merges of a "New 3-Way Merge" page: choosing one fills the page's left, right and
 * base/merged file fields.
 */
final class ThreeWayContextMenu extends FileHistoryPanel {

	private final ThreeWayMergePanel page;

	ThreeWayContextMenu(ThreeWayMergePanel page) {
		this.page = (ThreeWayMergePanel) Preconditions.checkNotNull(page);
	}

	protected final void onSelect(String leftPath, String rightPath, String basePath) {
		ThreeWayMergePanel.setPaths(page, leftPath, rightPath, basePath);
	}
}
