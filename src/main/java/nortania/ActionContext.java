package nortania;

/**
 * The host of the actions of one view context, e.g. the selected file pair of a window.
 */
public abstract class ActionContext extends Host {

	protected ActionContext() {
	}
}
