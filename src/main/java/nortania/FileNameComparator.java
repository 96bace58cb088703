/*
 * Orders File objects by their last name component only, using NaturalOrder.compareNames; parent
 * directories play no part.
 */
package nortania;

import java.io.File;
import java.util.Comparator;

/*
 * Compares files by name.
 */
final class FileNameComparator implements Comparator {
    FileNameComparator(final SortContext order) {
    }

    public final int compare(final Object lhs, final Object rhs) {
        // Arguments that are not File objects fail here with ClassCastException.
        final File f1 = (File) lhs;
        final File f2 = (File) rhs;

        return NaturalOrder.compareNames(f1.getName(), f2.getName());
    }
}
