/*
 * Receives status text and numeric progress from long-running work.
 */
package nortania;

public abstract interface ProgressListener {
	public abstract void setStatus(String txt);
	public abstract void setProgress(double current);
}
