package nortania;

/**
 * The window context in which dialogs are shown: it shows a dialog content over its windows and
 * returns the dialog's result.
 */
public interface AppContext {

    int execute(DialogContent content);
}
