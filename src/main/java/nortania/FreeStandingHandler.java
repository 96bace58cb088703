/*
 * Property-change handler for ScrollBarUI that intercepts "JScrollBar.isFreeStanding" and forwards
 * every other property to BasicScrollBarUI's handler. For that property it keeps the UI's
 * show-thumb flag in step with the new value. The button size is shrunk by 2 when the thumb
 * becomes shown and restored by 2 when it becomes hidden.
 */
package nortania;

import java.beans.PropertyChangeEvent;

import javax.swing.plaf.basic.BasicScrollBarUI;

final class FreeStandingHandler extends BasicScrollBarUI.PropertyChangeHandler {

    private ScrollBarUI scrollBarUI;

    private FreeStandingHandler(ScrollBarUI ui, byte ignored) {
        // A qualified superclass constructor call: PropertyChangeHandler is an inner class of
        // BasicScrollBarUI, so ui becomes its enclosing instance. The byte parameter is unused;
        // the package-private constructor passes 0.
        ui.super();
        scrollBarUI = ui;
    }

    public final void propertyChange(PropertyChangeEvent event) {
        final String propertyName = event.getPropertyName();
        if (propertyName.equals("JScrollBar.isFreeStanding")) {
            updateFreeStanding(event.getNewValue());
        } else {
            super.propertyChange(event);
        }
    }

    /**
     * Cases: true while the thumb is hidden sets it shown and shrinks; false while it is shown
     * hides it and restores; an unchanged value only rewrites the flag. A null value shows and
     * shrinks, unless the thumb is already shown. A non-Boolean value throws ClassCastException.
     */
    public final void updateFreeStanding(Object value) {
        if (value != null) {
            final boolean freeStanding = ((Boolean) value).booleanValue();
            // Both flags are read before setShowThumb changes the state they depend on.
            final boolean hide = !freeStanding && ScrollBarUI.isShowThumb(scrollBarUI);
            final boolean show = freeStanding && !ScrollBarUI.isShowThumb(scrollBarUI);
            ScrollBarUI.setShowThumb(scrollBarUI, freeStanding);
            if (!hide) {
                if (show) {
                    applyLayoutMode();
                }
                return;
            }
            ScrollBarUI.restoreButtonSize(scrollBarUI, 2);
        } else if (!ScrollBarUI.isShowThumb(scrollBarUI)) {
            ScrollBarUI.setShowThumb(scrollBarUI, true);
            applyLayoutMode();
        }
    }

    private void applyLayoutMode() {
        ScrollBarUI.shrinkButtonSize(scrollBarUI, 2);
    }

    FreeStandingHandler(ScrollBarUI ui) {
        this(ui, (byte) 0);
    }
}
