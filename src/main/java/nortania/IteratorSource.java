package nortania;

/**
 * Elements read by position, for an IteratorBase.
 */
public interface IteratorSource {

    int size();

    Object get(int index);
}
