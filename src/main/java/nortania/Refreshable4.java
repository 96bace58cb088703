/*
 * Single-method contract for anything that can be asked to refresh itself.
 */
package nortania;

public interface Refreshable4
{
	public abstract void refresh();
}
