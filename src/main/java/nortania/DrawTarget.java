package nortania;

/**
 * A block drawn over a range of lines. The outer range covers the whole block; the inner range is
 * the part that holds lines of its own side.
 */
public interface DrawTarget {

	int getStart();

	int getEnd();

	int getLength();

	int getInnerStart();

	int getInnerEnd();

	int getInnerLength();
}
