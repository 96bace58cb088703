package nortania;

import java.awt.event.FocusListener;
import java.beans.PropertyChangeListener;

/**
 * A tree component whose focus, enabled state and selection can be followed. Every JTree subclass
 * meets it.
 */
public interface TreeComponent extends SelectionTree {

    void addFocusListener(FocusListener listener);

    void addPropertyChangeListener(PropertyChangeListener listener);

    boolean isEnabled();
}
