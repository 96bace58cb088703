/*
 * A Logger2 that forwards every logging call to two loggers, always the first and then the second.
 * If the first logger throws, the second isn't called for that message.
 */
package nortania;

public class TeeLogger implements Logger2 {
    private Logger2 first;
    private Logger2 second;

    public TeeLogger(Logger2 first, Logger2 second) {
        // Both loggers must be non-null.
        Preconditions.checkNotNull(first);
        Preconditions.checkNotNull(second);
        this.first = first;
        this.second = second;
    }

    public final void debug(Object message) {
        this.first.debug(message);
        this.second.debug(message);
    }

    public final void info(Object message) {
        this.first.info(message);
        this.second.info(message);
    }

    public final void debug(Object message, Throwable t) {
        this.first.debug(message, t);
        this.second.debug(message, t);
    }

    public final void warn(Object message) {
        this.first.warn(message);
        this.second.warn(message);
    }

    public final void info(Object message, Throwable t) {
        this.first.info(message, t);
        this.second.info(message, t);
    }

    public final void error(Object message) {
        this.first.error(message);
        this.second.error(message);
    }

    public final void warn(Object message, Throwable t) {
        this.first.warn(message, t);
        this.second.warn(message, t);
    }

    public final void fatal(Object message) {
        this.first.fatal(message);
        this.second.fatal(message);
    }

    /**
     * Only the first logger decides isDebugEnabled. The second logger's state is ignored.
     */
    public final boolean isDebugEnabled() {
        return this.first.isDebugEnabled();
    }

    public final void trace(Object message) {
        // Trace, like every level, goes to the first logger and then the second.
        this.first.trace(message);
        this.second.trace(message);
    }

    public final void error(Object message, Throwable t) {
        this.first.error(message, t);
        this.second.error(message, t);
    }

    /**
     * Leaves both loggers null.
     */
    public TeeLogger() {
    }
}
