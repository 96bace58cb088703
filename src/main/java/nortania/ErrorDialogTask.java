package nortania;

/**
 * Runs on the event thread after a folder comparison was stopped: the incomplete result is not
 * shown, and the roots are forgotten, so opening the same folders again compares them fully.
 */
final class ErrorDialogTask implements Runnable {

	private final CompareListener listener;

	ErrorDialogTask(CompareListener listener) {
		this.listener = (CompareListener) Preconditions.checkNotNull(listener);
	}

	public final void run() {
		final DirectorySync session = listener.owner;
		DirectorySync.resetLeftFile(session, null);
		DirectorySync.resetRightFile(session, null);
		DirectorySync.accessTableHolder(session).select(null);
		session.setTableEnabled(false);
		DirectorySync.notifyRefreshables(session);
	}
}
