package nortania;

import java.util.Comparator;

/**
 * Orders labels so that numbers in them compare by value: "file2" before "file10". Null comes
 * first.
 */
public final class NumericComparator implements Comparator {

	public final int compare(Object o1, Object o2) {
		if (o1 == null || o2 == null) {
			return o1 == null ? (o2 == null ? 0 : -1) : 1;
		}
		return NaturalOrder.compareNames(String.valueOf(o1), String.valueOf(o2));
	}
}
