package nortania;

/**
 * One stored entry of a menu definition. It tells the visitor what it is by calling the matching
 * open method.
 */
public interface EventSink extends Persistable {

	void handle(Openable visitor);
}
