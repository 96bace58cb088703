/*
 * Strategy that assigns an integer rank to a RankedEntry.
 */
package nortania;

public interface Sorter {
    public int rank(RankedEntry entry);
}
