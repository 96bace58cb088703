/*
 * Marker interface that combines SortKey and MatchKind and adds no members of its own.
 */
package nortania;

public interface SortKeyProvider extends SortKey, MatchKind {
}
