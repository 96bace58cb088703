/*
 * Holds one NullableString, starting empty, and can tell its owner to refresh after each change.
 */
package nortania;

public final class StateHolder {

    private final Refreshable5 owner;
    private NullableString value;

    public StateHolder(Refreshable5 owner) {
        this.owner = owner;
        this.value = NullableString.empty();
    }

    public final NullableString getValue() {
        return value;
    }

    public final void setValue(NullableString value, boolean refresh) {
        this.value = value;
        // Pass false to apply several updates without triggering owner.refresh for each one.
        if (refresh) {
            owner.refresh();
        }
    }
}
