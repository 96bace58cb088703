package nortania;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for handling mouse clicks in table.
 */
final class MouseClickAdapter extends MouseAdapter {

    /**
     * Table receiving the clicks.
     */
    private ComparisonTable view;

    MouseClickAdapter(ComparisonTable view) {
        this.view = view;
    }

    /**
     * Every click is forwarded, whatever the button or click count. handleClick decides what to do
     * with it.
     */
    public final void mouseClicked(MouseEvent e) {
        view.handleClick(e);
    }
}
