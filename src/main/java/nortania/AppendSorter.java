package nortania;

/**
 * Ranks every entry before the wanted place, so an insert goes behind the last node.
 */
public final class AppendSorter implements Sorter {

    public AppendSorter() {
    }

    public final int rank(RankedEntry entry) {
        return 1;
    }
}
