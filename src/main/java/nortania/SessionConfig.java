package nortania;

/**
 * What a directory comparison session takes from the window showing it: the context in which
 * its dialogs are shown.
 */
public interface SessionConfig {

	AppContext getContext();
}
