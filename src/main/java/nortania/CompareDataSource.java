package nortania;

import java.util.List;
import java.util.Map;

/**
 * Hands the results of diff computations to a listener on the event thread: the changed blocks
 * and the inner-line changes of their lines.
 */
public final class CompareDataSource {

	/**
	 * Receives the blocks (DiffRanges) and the inner-line changes by line entry (null for none).
	 */
	public interface Listener {
		void update(List blocks, Map innerChanges);
	}

	private final Listener listener;

	public CompareDataSource(Listener listener) {
		this.listener = (Listener) Preconditions.checkNotNull(listener);
	}

	/**
	 * A source whose results rebuild the nodes of a diff task's session.
	 */
	public static CompareDataSource of(DiffTask task) {
		return new CompareDataSource(new TaskListener(task));
	}

	/**
	 * Tells the listener that there are no blocks to show.
	 */
	public final void clear() {
		EdtUtils.runOnEdt(new RefreshTask3(this));
	}

	static Listener getListener(CompareDataSource source) {
		return source.listener;
	}

	private static final class TaskListener implements Listener {
		private final DiffTask task;

		TaskListener(DiffTask task) {
			this.task = (DiffTask) Preconditions.checkNotNull(task);
		}

		public final void update(List blocks, Map innerChanges) {
			task.setData(blocks, innerChanges);
		}
	}
}
