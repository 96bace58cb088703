/*
 * Base for comparisons over two int line arrays supplied by subclasses; line counts are the array
 * lengths, and both row checks poll the context for cancellation before comparing.
 */
package nortania;

public abstract class SequenceComparator
	implements DiffLines, RangeChecker
{
	protected SequenceComparator(CompareContext lock)
	{
		this.lock = lock;
	}

	public abstract int[] getLinesA();

	public abstract int[] getLinesB();

	public abstract int getLength();

	public final int getLineCountA()
	{
		return getLinesA().length;
	}

	public final int getLineCountB()
	{
		return getLinesB().length;
	}

	public final boolean checkRowsBefore(int rowA, int rowB)
	throws SyncException2
	{
		ensureLoaded();
		// Compares two rows of side A with each other, not A with B; both indices must lie within
		// the array.
		return getLinesA()[rowA] == getLinesA()[rowB];
	}

	public final boolean checkRowsAfter(int rowA, int rowB)
	throws SyncException2
	{
		ensureLoaded();
		return getLinesB()[rowA] == getLinesB()[rowB];
	}

	public final void ensureLoaded()
	throws SyncException2
	{
		lock.checkCancelled();
	}

	private final CompareContext lock;
}
