/*
 * Ranks every entry as 1, so all items share the same priority.
 */
package nortania;

final class ConstantPriority implements Sorter {

	public final int rank(final RankedEntry item) {
		return 1;
	}

}
