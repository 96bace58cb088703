package nortania;

import java.util.Arrays;

/**
 * The furthest x reached on each diagonal k = x - y of an edit graph, for the diagonals within
 * size of a center diagonal. Diagonals never put read as 0.
 */
final class Diagonals {

	private final int[] values;
	private final int size;
	private int center;

	public Diagonals(int size) {
		this.size = size;
		// One extra diagonal on each side, since a step reads the neighbours k - 1 and k + 1.
		this.values = new int[2 * size + 3];
	}

	/**
	 * Centers the table on the given diagonal and forgets all values.
	 */
	public final void setCenter(int center) {
		this.center = center;
		Arrays.fill(values, 0);
	}

	public final int getCenter() {
		return center;
	}

	public final void put(int k, int x) {
		values[index(k)] = x;
	}

	public final int get(int k) {
		return values[index(k)];
	}

	private int index(int k) {
		int i = k - center + size + 1;
		Checks.checkArgument(i >= 0 && i < values.length, "");
		return i;
	}
}
