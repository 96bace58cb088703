/*
 * Mutable int counter that starts at 1 and only goes up.
 */
package nortania;

public final class Counter
{
	private int value=1;

	public Counter(int startText)
	{
	}

	public final int getValue()
	{
		return value;
	}

	public final void increment()
	{
		value++;
	}
}
