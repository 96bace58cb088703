/*
 * Focus listener for a SelectionStateTracker. It records whether the tracker's tree or table last
 * gained focus, as FALSE or TRUE in the tracker's enabled state. It fires a change when that state
 * flips or when some other component gains focus, provided the focused component is enabled. Every
 * loss of focus just notifies the tracker.
 */
package nortania;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class SelectionFocusListener
extends FocusAdapter {
    private SelectionStateTracker owner;

    private SelectionFocusListener(SelectionStateTracker selectionStateTracker, byte marker) {
        this.owner = selectionStateTracker;
    }

    @Override
    public final void focusGained(FocusEvent focusEvent) {
        Object component = focusEvent.getComponent();
        SelectionStateTracker.recompute(this.owner);
        // Example: the tree gains focus while the state is TRUE or null. The state becomes FALSE,
        // and a change fires if the tree is enabled. Gaining focus again while the state is FALSE
        // returns early.
        if (component == SelectionStateTracker.treeOf(this.owner)) {
            if (SelectionStateTracker.enabledStateOf(this.owner) != null && !SelectionStateTracker.enabledStateOf(this.owner).booleanValue()) {
                return;
            }
            SelectionStateTracker.setEnabledState(this.owner, Boolean.FALSE);
        } else if (component == SelectionStateTracker.tableOf(this.owner)) {
            if (SelectionStateTracker.enabledStateOf(this.owner) != null && SelectionStateTracker.enabledStateOf(this.owner).booleanValue()) {
                return;
            }
            SelectionStateTracker.setEnabledState(this.owner, Boolean.TRUE);
        }
        // Also reached for components other than the tree and the table. A disabled component
        // fires nothing.
        if (!((Component)component).isEnabled()) {
            return;
        }
        SelectionStateTracker.fireChangeOf(this.owner);
    }

    @Override
    public final void focusLost(FocusEvent focusEvent) {
        SelectionStateTracker.notifyChangeOf(this.owner);
    }

    SelectionFocusListener(SelectionStateTracker selectionStateTracker) {
        this(selectionStateTracker, (byte) 0);
    }
}
