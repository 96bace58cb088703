package nortania;

import java.util.Collections;

/**
 * Computes the diff for the model with empty input.
 */
final class CompareRunnable implements Runnable {

	private MergeSession model;

	CompareRunnable(final MergeSession model) {
		this.model = model;
	}

	public final void run() {
		// Empty entries and properties, taken from the shared immutable Collections constants.
		DiffTask.computeDiff(model, Collections.EMPTY_LIST,
				Collections.EMPTY_MAP);
	}
}
