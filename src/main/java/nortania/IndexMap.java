package nortania;

/**
 * Maps the positions of a compared sequence pair back to the positions of the original sides.
 */
public interface IndexMap {

	/** The number of elements of the original left side. */
	int leftCount();

	/** The number of elements of the original right side. */
	int rightCount();

	int leftIndex(int index);

	int rightIndex(int index);
}
