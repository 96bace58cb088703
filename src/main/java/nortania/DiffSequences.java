package nortania;

/**
 * Two sequences to compare, addressed by 0-based indices.
 */
public interface DiffSequences {

	int getLeftCount();

	int getRightCount();

	/**
	 * Tells whether the left element at leftIndex equals the right element at rightIndex.
	 */
	boolean leftRightEqual(int leftIndex, int rightIndex) throws CompareException;
}
