package nortania;

/**
 * Inclusive line ranges on the left and right side. A side is empty when its end is below its
 * start.
 */
public interface SequenceBlock {

	int getLeftStart();

	int getLeftEnd();

	int getRightStart();

	int getRightEnd();
}
