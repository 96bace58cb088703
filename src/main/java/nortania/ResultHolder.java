package nortania;

/**
 * Holds a value handed over from another thread.
 */
public final class ResultHolder {

    private Object value;

    public ResultHolder() {
    }

    public ResultHolder(Object value) {
        this.value = value;
    }

    public final synchronized Object get() {
        return value;
    }

    public final synchronized void set(Object value) {
        this.value = value;
    }
}
