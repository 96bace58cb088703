package nortania;

/**
 * Inclusive ranges on the sides A and B. A side is empty when its end is below its start.
 */
public interface Range {

	int startA();

	int endA();

	int startB();

	int endB();
}
