/*
 * Mutable start and end int pair that is read and written only through static helpers; the get and
 * peek variants return the same fields.
 */
package nortania;

final class IntPair
{
	IntPair()
	{
	}

	static int getStart(IntPair intpair)
	{
		return intpair.start;
	}

	static int getEnd(IntPair intpair)
	{
		return intpair.end;
	}

	static int peekStart(IntPair intpair)
	{
		return intpair.start;
	}

	static int peekEnd(IntPair intpair)
	{
		return intpair.end;
	}

	static void setRange(IntPair intpair, int i, int j)
	{
		intpair.start = i;
		intpair.end = j;
	}

	private int start;
	private int end;
}
