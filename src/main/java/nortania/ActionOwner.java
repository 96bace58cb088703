package nortania;

/**
 * Owner of the actions that start a comparison; it brings them up to date once one was started.
 */
public interface ActionOwner {

	void refreshActions();
}
