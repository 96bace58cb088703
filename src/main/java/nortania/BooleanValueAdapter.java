/*
 * Exposes the enabled state of the holder's control as an EnabledModel. Reads and writes go
 * straight to that control, and this class keeps no copy.
 */
package nortania;

public final class BooleanValueAdapter implements EnabledModel {

    private final ToggleHolder target;

    public BooleanValueAdapter(ToggleHolder target) {
        // A null holder is rejected here rather than on the first enabled-state call.
        Preconditions.checkNotNull(target);
        this.target = target;
    }

    public final boolean isEnabled() {
        return target.control.isEnabled();
    }

    public final void setEnabled(boolean enabled) {
        target.control.setEnabled(enabled);
    }
}
