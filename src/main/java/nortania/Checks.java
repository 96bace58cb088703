package nortania;

/**
 * Argument checks that throw on failure; they are those of Preconditions.
 */
public final class Checks {

    private Checks() {
    }

    /**
     * Returns the argument, so callers can check and assign in one step.
     */
    public static Object checkNotNull(Object value) {
        return Preconditions.checkNotNull(value);
    }

    public static Object check(Object value) {
        return Preconditions.checkNotNull(value);
    }

    public static void check(boolean condition, String message) {
        Preconditions.check(condition, message);
    }

    public static void checkArgument(boolean condition, String message) {
        Preconditions.checkArgument(condition, message);
    }

    public static void isTrue(boolean condition, String message) {
        Preconditions.checkState(condition, message);
    }

    public static void verify(boolean condition, String message) {
        Preconditions.checkState(condition, message);
    }
}
