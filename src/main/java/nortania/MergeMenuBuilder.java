package nortania;

import java.io.File;

/**
 * The recent merges beside the "3-Way Merge" option: choosing one fills its three file fields and
 * selects the option.
 */
final class MergeMenuBuilder extends ContextMenuBuilder {

	private final ThreeWayMergePanel2 panel;

	MergeMenuBuilder(ThreeWayMergePanel2 panel) {
		this.panel = (ThreeWayMergePanel2) Preconditions.checkNotNull(panel);
	}

	protected final void onSelect(String leftPath, String rightPath, String basePath) {
		panel.setFiles(new File(leftPath), new File(rightPath), new File(basePath));
	}
}
