/*
 * Adapts a Swing component to Toggleable by passing the enabled flag straight to it; isToggled
 * always reports false.
 */
package nortania;

import javax.swing.JComponent;

final class EnabledToggle implements Toggleable {

    private final JComponent component;

    EnabledToggle(JComponent component) {
        this.component = component;
    }

    public final void setComponentEnabled(boolean enabled) {
        component.setEnabled(enabled);
    }

    public final boolean isToggled() {
        return false;
    }
}
