package nortania;

/**
 * A background job of a merge session, run with a progress listener like any ErrorHandler.
 */
public interface Runnable2 extends ErrorHandler {

	void handle(ProgressListener progress, Selectable selectable);
}
