/*
 * Callback that styles a Swing component from six boolean state flags.
 */
package nortania;

import javax.swing.JComponent;

public interface ComponentStyler {

    void applyStyle(
            final JComponent c, final boolean complete, final boolean tooLoose,
            final boolean selected, final boolean tooOften, final boolean ooo);
}
