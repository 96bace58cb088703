package nortania;

import java.util.List;

/**
 * Gives the "File Filter" header of a tree table view the rows of the table that pass a filter.
 */
public final class FilterHandler {

	private final TreeTableView view;

	public FilterHandler(TreeTableView view) {
		this.view = (TreeTableView) Preconditions.checkNotNull(view);
	}

	/**
	 * The rows for the node selected in the tree whose path passes the filter, in their order.
	 */
	public final List filter(PatternFilter filter) {
		Preconditions.checkNotNull(filter);
		return TreeTableView.filterVisible(view, filter);
	}
}
