/*
 * Holds one JPopupMenu. The no-argument constructor leaves it null, and the other passes its
 * argument to Preconditions.checkNotNull before storing it.
 */
package nortania;

import javax.swing.JPopupMenu;

public class PopupMenuHolder {

    private JPopupMenu popupMenu;

    public JPopupMenu getPopupMenu() {
        return this.popupMenu;
    }

    public PopupMenuHolder(final JPopupMenu popupMenu) {
        Preconditions.checkNotNull(popupMenu);
        this.popupMenu = popupMenu;
    }

    public PopupMenuHolder() {

    }

}
