package nortania;

/**
 * The type of a persisted value, by which two values are compared.
 */
public interface ValueType {
}
