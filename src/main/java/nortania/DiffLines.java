package nortania;

/**
 * Line counts of the two sides A and B.
 */
public interface DiffLines {

	int getLineCountA();

	int getLineCountB();
}
