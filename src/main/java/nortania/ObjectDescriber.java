package nortania;

/**
 * Describes objects for log and error messages, and holds the debugging switches read from the
 * system properties "nortania.debug" and "nortania.headless".
 */
public final class ObjectDescriber {

    private ObjectDescriber() {
    }

    /**
     * Class name and identity hash, followed by the text of the object when it has its own one,
     * e.g. "nortania.Foo@1b2c3d (foo)". Arrays are described element by element.
     */
    public static String describe(Object object) {
        if (object == null) {
            return "null";
        }
        if (object instanceof Object[]) {
            final Object[] array = (Object[]) object;
            final StringBuffer buffer = new StringBuffer("[");
            for (int i = 0; i < array.length; i++) {
                if (i > 0) {
                    buffer.append(", ");
                }
                buffer.append(describe(array[i]));
            }
            return buffer.append("]").toString();
        }
        final String id = object.getClass().getName() + "@"
                + Integer.toHexString(System.identityHashCode(object));
        final String text = String.valueOf(object);
        return text.equals(id) ? id : id + " (" + text + ")";
    }

    /**
     * True when running without a user interface thread of its own (for example in tests), where
     * the event thread checks are skipped.
     */
    public static boolean isActive() {
        return Boolean.getBoolean("nortania.headless");
    }

    /**
     * True unless debugging is switched on; debugging adds warnings about action texts.
     */
    public static boolean isQuiet() {
        return !Boolean.getBoolean("nortania.debug");
    }
}
