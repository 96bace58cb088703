package nortania;

/**
 * The state of the tasks of a directory compare window as its views see it: the status bar and
 * the action that stops the running task.
 */
public interface BrowserView {

	CommandAction getStopAction();

	StateStore getStore();
}
