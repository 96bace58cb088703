package nortania;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Like a {@code JPanel}, but with a {@code showComponent()} method that
 * allows
 * only one contained component to be visible at one time.
 * 
 */
public final class CardPanel extends JPanel {
    private ComponentAcceptor listener;

    /**
     * setFocusable(false) keeps the panel itself out of the focus order; its children can still
     * take focus.
     */
    public CardPanel() {
        setLayout(new EqualLayout());
        setFocusable(false);
    }

    /**
     * Sets an observer that will be notified each time the hierarchy has
     * changed, i.e., one of the children has been selected.
     * 
     * @param listener the listener. May be {@code null}.
     */
    public void setListener(ComponentAcceptor listener) {
        this.listener = listener;
    }

    /**
     * Selects the given component from among the children.
     * 
     * @param component the component. Must not be {@code null} and must be a
     *        child of this component.
     */
    public void showComponent(Component component) {
        Preconditions.checkNotNull(component);
        // Rejects components that are not direct children of this panel.
        Preconditions.checkArgument(component.getParent() == this, "");
        // Only the first visible child is found and hidden; any other visible children stay as
        // they are.
        int visible = -1;
        final int count = getComponentCount();
        for (int index = 0; index < count; index++) {
            final Component c = getComponent(index);
            if (c.isVisible()) {
                visible = index;
                break;
            }
        }

        final Component old = visible == -1
            ? null
            : getComponent(visible);
        // Showing the child that is already visible does nothing and does not notify the listener.
        if (old == component) {
            return;
        }
        if (old != null) {
            old.setVisible(false);
        }
        component.setVisible(true);
        // Layout and painting are refreshed after the visibility change, and only then is the
        // listener told.
        revalidate();
        repaint();

        if (listener != null) {
            listener.accept(component);
        }
    }
}
