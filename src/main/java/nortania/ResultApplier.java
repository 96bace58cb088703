package nortania;

/**
 * Shows the texts a SyncTask read, on the event thread, in the session that started it.
 */
final class ResultApplier implements Runnable {

	private final SyncTask task;
	private final CompareResult result;

	ResultApplier(SyncTask task, CompareResult result) {
		this.task = (SyncTask) Preconditions.checkNotNull(task);
		this.result = (CompareResult) Preconditions.checkNotNull(result);
	}

	public final void run() {
		task.owner.applyResult(result, task.leftFile, task.rightFile, task.outputFile);
	}
}
