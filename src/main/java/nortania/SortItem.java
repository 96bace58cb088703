package nortania;

/**
 * An item placed by priority.
 */
public interface SortItem {
}
