package nortania;

/**
 * A utility interface for comparing object instances.
 */
public interface EqualityComparer {
    /**
     * Two shared comparer instances, kept as interface constants so callers can reuse them.
     */
    EqualityComparer DEFAULT = new IdentityPredicate();
    EqualityComparer ALTERNATE = new EqualsPredicate();

    boolean areEqual(Object a, Object b);
}
