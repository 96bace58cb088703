/*
 * Focus listener that hands every loss of focus to FocusTarget.handleFocusLost, together with the
 * target given at construction.
 */
package nortania;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusLossListener
extends FocusAdapter {
    private FocusTarget target;

    FocusLossListener(FocusTarget focusTarget) {
        this.target = focusTarget;
    }

    @Override
    public final void focusLost(FocusEvent anEvent) {
        FocusTarget.handleFocusLost(this.target);
    }
}
