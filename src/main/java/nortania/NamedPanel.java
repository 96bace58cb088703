/*
 * A titled panel that builds its Swing component on request.
 */
package nortania;

import javax.swing.JComponent;

public interface NamedPanel {
    public abstract String getTitle();

    public abstract JComponent buildComponent();
}
