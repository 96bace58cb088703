/*
 * Calls the owning ComboBoxField's onItemSelected when an item becomes selected; deselection
 * events are ignored.
 */
package nortania;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CheckStateListener implements ItemListener {

    private ComboBoxField owner;

    CheckStateListener(ComboBoxField owner) {
        this.owner = owner;
    }

    public final void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            owner.onItemSelected();
        }
    }
}
