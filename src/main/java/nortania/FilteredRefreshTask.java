/*
 * Delivers a list and a map to a CompareDataSource's listener, but only while the given
 * DiffComputation reports isUpToDate. A stale result is dropped without notice.
 */
package nortania;

import java.util.List;
import java.util.Map;

 final class FilteredRefreshTask implements Runnable {

	private CompareDataSource owner;

	private DiffComputation condition;

	private List list;

	private Map map;

	FilteredRefreshTask(final CompareDataSource owner, final DiffComputation condition, final List list, final Map map) {
		this.owner = owner;
		this.condition = condition;
		this.list = list;
		this.map = map;
	}

	public final void run() {
		if (!condition.isUpToDate()) {
			return;
		}
		CompareDataSource.getListener(owner).update(
				list, map);
	}
}
