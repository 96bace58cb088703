/*
 * Callback with one method, run when some work has completed.
 */
package nortania;

public abstract interface CompletionListener {
	public abstract void onComplete();
}
