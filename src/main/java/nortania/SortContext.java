package nortania;

/**
 * The sort settings a comparator is created for.
 */
public interface SortContext {
}
