package nortania;

/**
 * Decides whether two boolean pairs match.
 */
public interface PairMatcher {
    public boolean matches(BooleanPair first, BooleanPair second);
}
