package nortania;

/**
 * A block of a three-way merge seen from the merged text: the part of the left text and the part
 * of the right text it stands against.
 */
public interface FilterNode {

	Filter getLeftFilter();

	Filter getRightFilter();
}
