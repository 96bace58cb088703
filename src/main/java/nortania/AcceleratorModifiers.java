/*
 * Picks the modifier mask for menu shortcuts once, at class load: Command on macOS unless the
 * accelerators.enforceCtrl system property is true, and Control elsewhere.
 */
package nortania;

import java.awt.event.InputEvent;

public final class AcceleratorModifiers {

    static {
        if (OsCheck.isMac() && !Boolean.getBoolean("accelerators.enforceCtrl")) {
            acceleratorModifier = InputEvent.META_MASK;
        } else {
            acceleratorModifier = InputEvent.CTRL_MASK;
        }
    }

    public static int acceleratorModifier;
}
