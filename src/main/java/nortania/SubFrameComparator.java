package nortania;

import java.util.Comparator;

/**
 * Orders sub frames by title, ignoring case; untitled frames come first.
 */
final class SubFrameComparator implements Comparator {

	public final int compare(Object o1, Object o2) {
		final String t1 = ((SubFrame) o1).getTitle();
		final String t2 = ((SubFrame) o2).getTitle();
		if (t1 == null || t2 == null) {
			return KeyStrokes.compareNullable(t1, t2);
		}
		return t1.compareToIgnoreCase(t2);
	}
}
