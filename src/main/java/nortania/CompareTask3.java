/*
 * Runnable that reruns DiffTask.computeDiff on a MergeSession with the entries and properties of a
 * given ComputedDiff.
 */
package nortania;

final class CompareTask3 implements Runnable {

	private MergeSession model;

	private ComputedDiff input;

	CompareTask3(final MergeSession model, final ComputedDiff input) {
		this.model = model;
		this.input = input;
	}

	public final void run() {
		DiffTask.computeDiff(model, input.getEntries(), input.getProperties());
	}
}
