package nortania;

/**
 * Tells the listeners of a comparison session about its changed compared files: the session's own
 * table, the background thread building the changes and the preview.
 */
public final class Broadcaster extends ListenerNotifier {

	public Broadcaster() {
	}
}
