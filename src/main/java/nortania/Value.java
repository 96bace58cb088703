package nortania;

/**
 * A value kept in a ValueHolder2.
 */
public interface Value {
}
