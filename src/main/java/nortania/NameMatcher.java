package nortania;

/**
 * A compiled wildcard pattern: tells whether a file name (or path) matches it.
 */
public interface NameMatcher extends NameFilter {
}
