/*
 * Contract for objects that report whether they are done and can be reset.
 */
package nortania;

public interface Stateful
{
	boolean isDone();

	void reset();
}
