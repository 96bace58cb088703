package nortania;

/**
 * A request for a list, answered by a ListProvider2.
 */
public interface Query {
}
