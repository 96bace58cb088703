package nortania;

import java.util.List;

/**
 * Finds the row with differences before the selected one in the preview of a directory
 * comparison: it has a previous row while there is one, update moves the selection there, and the
 * owner is refreshed whenever the rows change.
 */
final class PreviousItemFinder implements ChangeListener {

	private final ComparisonView view;
	private final Updatable owner;

	PreviousItemFinder(ComparisonView view, Updatable owner) {
		this.view = (ComparisonView) Preconditions.checkNotNull(view);
		this.owner = (Updatable) Preconditions.checkNotNull(owner);
	}

	public final void changed() {
		owner.refresh();
	}

	public final boolean hasPrevious() {
		return findPrevious() != null;
	}

	/**
	 * Selects the previous row with differences, if there is one.
	 */
	public final void update() {
		final Object previous = findPrevious();
		if (previous != null) {
			TableSelection.selectObject(ComparisonView.getTable(view).getTable(), previous);
		}
	}

	/**
	 * The last selectable row before the selected one (before none: the last selectable row).
	 */
	private Object findPrevious() {
		final List rows = view.getSelectable();
		final Object selected = TableSelection.singleSelectedObject(ComparisonView.getTable(view).getTable());
		int index = selected != null ? rows.indexOf(selected) - 1 : rows.size() - 1;
		for (; index >= 0; index--) {
			final Object row = rows.get(index);
			if (view.isSelectable(row)) {
				return row;
			}
		}
		return null;
	}
}
