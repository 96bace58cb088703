package nortania;

/**
 * A list of elements read by position.
 */
public interface Sequence {

    int count();

    Object get(int index) throws ListException;
}
