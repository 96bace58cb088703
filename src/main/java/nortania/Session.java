package nortania;

/**
 * A directory comparison session as its background tasks see it: the controller holding what the
 * session shows, the directory mode, and the listeners to tell once the shown state changed.
 */
public abstract class Session {

	protected Session() {
	}

	/**
	 * The controller of the view that shows the session's comparison.
	 */
	public abstract ViewController getController();

	/**
	 * Whether both compared sides are directories; only then the view can show files.
	 */
	public abstract void setBothDirectories(boolean both);

	/**
	 * Tells the session's listeners that what it shows has changed.
	 */
	protected abstract void flush();

	static ViewController holderOf(Session session) {
		return session.getController();
	}

	static void flushUpdates(Session session) {
		session.flush();
	}
}
