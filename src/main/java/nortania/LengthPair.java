/*
 * Maps every index to itself on both sides and reports the two lengths given at construction;
 * indices are not checked against those lengths.
 */
package nortania;

/**
 * The identity IndexMap for two sides of the given lengths.
 */
final class LengthPair implements IndexMap {

	private final int leftLength;
	private final int rightLength;

	public LengthPair(int leftLength, int rightLength) {
		this.leftLength = leftLength;
		this.rightLength = rightLength;
	}

	public final int leftCount() {
		return leftLength;
	}

	public final int rightCount() {
		return rightLength;
	}

	public final int leftIndex(int index) {
		return index;
	}

	public final int rightIndex(int index) {
		return index;
	}
}
