package nortania;

/**
 * Tells whether an entry is in use by an open window, so that it must not be removed.
 */
public interface Filter2 {

	boolean hasWindow(Object owner);
}
