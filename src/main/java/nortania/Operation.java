package nortania;

/**
 * A way of writing a message to a logger, chosen by name. DEFAULT writes at debug level, STANDARD
 * at info level.
 */
public abstract class Operation {

    public static final Operation DEFAULT = new DebugOperation("debug");
    public static final Operation STANDARD = new InfoOperation("info");

    private final String id;

    protected Operation(String id) {
        this.id = id;
    }

    public abstract void apply(Logger2 logger, Object message);

    public final void log(Logger2 logger, Object message) {
        apply(logger, message);
    }

    public String toString() {
        return id;
    }

    private static final class DebugOperation extends Operation {
        DebugOperation(String id) {
            super(id);
        }

        public final void apply(Logger2 logger, Object message) {
            logger.debug(message);
        }
    }

    private static final class InfoOperation extends Operation {
        InfoOperation(String id) {
            super(id);
        }

        public final void apply(Logger2 logger, Object message) {
            logger.info(message);
        }
    }
}
