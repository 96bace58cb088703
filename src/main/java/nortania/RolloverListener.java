/*
 * Mouse listener that turns a button's rollover flag on when the pointer enters and off when it
 * leaves; the UI passed to the constructor is not kept.
 */
package nortania;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

final class RolloverListener extends MouseAdapter {

    RolloverListener(HoverMenuItemUI ui) {
    }

    public final void mouseEntered(MouseEvent p) {
        // The event source must be an AbstractButton, or the cast throws.
        AbstractButton b = (AbstractButton) (p.getSource());
        (b.getModel()).setRollover(true);
    }

    public final void mouseExited(MouseEvent p) {
        AbstractButton b = (AbstractButton) (p.getSource());
        (b.getModel()).setRollover(false);
    }
}
