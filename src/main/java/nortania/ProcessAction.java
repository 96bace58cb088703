/*
 * Command that builds a ProcessTask from the error reporter and the panel controller and asks
 * Dialogs.confirm to run it with the AppContext. It refreshes the callback only when that call
 * returns true. All four dependencies are required and checked at construction, and the action
 * starts enabled.
 */
package nortania;

public final class ProcessAction extends CommandAction {

    private final Refreshable4 callback;
    private final ErrorReporter2 session;
    private final AppContext runner;
    private final ActionPanelController context;

    public ProcessAction(ActionPanelController context, Refreshable4 callback, ErrorReporter2 session,
            AppContext runner) {
        this.context = (ActionPanelController) Preconditions.checkNotNull(context);
        this.callback = (Refreshable4) Preconditions.checkNotNull(callback);
        this.session = (ErrorReporter2) Preconditions.checkNotNull(session);
        this.runner = (AppContext) Preconditions.checkNotNull(runner);
        setEnabled(true);
    }

    public final void perform() {
        // A new task is built for every invocation, so no state carries over between runs.
        final ProcessTask task = new ProcessTask(session, context);
        // On a false result the method returns early and no refresh happens.
        if (!Dialogs.confirm(task, runner)) {
            return;
        }
        callback.refresh();
    }
}
