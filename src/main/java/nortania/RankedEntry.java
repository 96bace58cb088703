package nortania;

/**
 * An entry to which a Sorter gives a rank.
 */
public interface RankedEntry extends SortItem {
}
