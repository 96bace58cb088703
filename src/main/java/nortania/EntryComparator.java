/*
 * Orders comparison entries by their sort keys through KeyStrokes.compare; each argument must be a
 * ChangeEvent2, or the cast throws ClassCastException.
 */
package nortania;

import java.util.Comparator;

final class EntryComparator implements Comparator
{
    public final int compare(Object first, Object second)
    {
    	ChangeEvent2 diffEntry = (ChangeEvent2) first;
    	ChangeEvent2 diffEntry1 = (ChangeEvent2) second;
        ChangeEvent2 diffEntry2 = diffEntry;
        return KeyStrokes.compare(diffEntry2.getSortKey(),diffEntry1.getSortKey());
    }
}
