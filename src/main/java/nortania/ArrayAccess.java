package nortania;

/**
 * Reads the length and the elements of array values.
 */
public interface ArrayAccess {

    int length(ArrayValue value);

    Object get(ArrayValue value, int index) throws AccessException;
}
