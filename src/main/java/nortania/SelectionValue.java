package nortania;

/**
 * A value of the block structure of a three-way merge that a selection in one of its views can
 * stand for: a block pair or one side of it.
 */
public interface SelectionValue {
}
