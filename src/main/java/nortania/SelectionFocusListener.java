package nortania;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Records which of two components last got focus: FALSE for the primary and TRUE for the
 * secondary.
 */
final class SelectionFocusListener
extends FocusAdapter {
    private SelectionStateTracker owner;

    private SelectionFocusListener(SelectionStateTracker selectionStateTracker, byte marker) {
        this.owner = selectionStateTracker;
    }

    @Override
    public final void focusGained(FocusEvent focusEvent) {
        Object object = focusEvent.getComponent();
        // Refreshed before the comparison so the checks below see the current state.
        SelectionStateTracker.refreshEnabledState(this.owner);
        if (object == SelectionStateTracker.peekPrimary(this.owner)) {
            // Focus returning to the same side changes nothing and fires no event.
            if (SelectionStateTracker.peekEnabledState(this.owner) != null && !SelectionStateTracker.peekEnabledState(this.owner).booleanValue()) {
                return;
            }
            SelectionStateTracker.setEnabledState(this.owner, Boolean.FALSE);
        } else if (object == SelectionStateTracker.peekSecondary(this.owner)) {
            if (SelectionStateTracker.peekEnabledState(this.owner) != null && SelectionStateTracker.peekEnabledState(this.owner).booleanValue()) {
                return;
            }
            SelectionStateTracker.setEnabledState(this.owner, Boolean.TRUE);
        }
        // The state is still recorded for a disabled component, but no change is fired. Components
        // other than the two fall through to here unchanged.
        if (!((Component)object).isEnabled()) {
            return;
        }
        SelectionStateTracker.fireStateChange(this.owner);
    }

    @Override
    public final void focusLost(FocusEvent focusEvent) {
        SelectionStateTracker.refreshSelection(this.owner);
    }

    SelectionFocusListener(SelectionStateTracker selectionStateTracker) {
        this(selectionStateTracker, (byte) 0);
    }
}
