package nortania;

/**
 * Marks an object that supplies cell editing for the items of a table; the kind of editing is
 * given by the extending interfaces.
 */
public interface EditSupport {
}
