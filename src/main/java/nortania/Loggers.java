package nortania;

/**
 * Hands out the named loggers of the program.
 */
public final class Loggers {

    private Loggers() {
    }

    public static Logger2 getLogger(String name) {
        return LoggerFactory.getLogger(name);
    }
}
