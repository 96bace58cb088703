package nortania;

/**
 * A compiled file filter: tells whether a file name (or path) passes it.
 */
public interface NameFilter {

	boolean matches(String name);
}
