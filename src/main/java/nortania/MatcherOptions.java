package nortania;

/**
 * Matching by persisted values: objects match when ObjectMatcher finds them equivalent.
 */
public final class MatcherOptions implements MatchPolicy {

    private static final MatcherOptions DEFAULTS = new MatcherOptions();

    private MatcherOptions() {
    }

    public static MatcherOptions defaults() {
        return DEFAULTS;
    }

    public final boolean matches(Persistable searched, Persistable candidate) {
        return searched == candidate || ObjectMatcher.equivalent(searched, candidate);
    }
}
