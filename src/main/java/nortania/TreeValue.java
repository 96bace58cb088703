package nortania;

/**
 * A value of the block structure of a three-way merge: a block pair or one side of it.
 */
public interface TreeValue {
}
