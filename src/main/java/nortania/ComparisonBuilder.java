package nortania;

/**
 * Receives the result of a CompareEngine run.
 */
public interface ComparisonBuilder {
}
