/*
 * Pairs a required, non-null value with a DiffBlock handler that is not checked; both are fixed at
 * construction.
 */
package nortania;

final class ValueHolder {

    private final Object value;
    private final DiffBlock handler;

    public ValueHolder(Object value, DiffBlock handler) {
        Checks.checkNotNull(value);

        this.value = value;
        this.handler = handler;
    }

    public final Object getValue() {
        return value;
    }

    public final DiffBlock getHandler() {
        return handler;
    }
}
