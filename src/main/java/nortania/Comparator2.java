package nortania;

/**
 * An equality test between two objects.
 */
public interface Comparator2 extends EqualityComparer {

    boolean areEqual(Object a, Object b);
}
