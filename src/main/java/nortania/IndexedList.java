package nortania;

/**
 * Reads the size and the elements of sequences.
 */
public interface IndexedList {

    int size(Sequence list);

    Object elementAt(Sequence list, int index) throws ListException;
}
