package nortania;

/**
 * A value made of indexed elements.
 */
public interface ArrayValue {

    int length();

    Object get(int index) throws AccessException;
}
