package nortania;

/**
 * The deferred part of DeferredActionListener: runs the owner's action.
 */
final class DeferredAction implements Runnable {

	private final DeferredActionListener listener;

	DeferredAction(DeferredActionListener listener) {
		this.listener = listener;
	}

	public final void run() {
		UndoSupport.runAction(listener.owner);
	}
}
