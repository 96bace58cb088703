/*
 * Installs itself as the shared Swing PopupFactory, wrapping whichever factory was shared before.
 * Each popup it gets from that delegate is passed through PopupDecorator.decorate. install returns
 * early if a hook is already shared. uninstall restores the wrapped factory only when the shared
 * instance is a hook.
 */
package nortania;

import java.awt.Component;

import javax.swing.Popup;
import javax.swing.PopupFactory;

/**
 * Replacement for the PopupFactory, this will hook the popups
 */
public final class PopupFactoryHook extends PopupFactory {
    public static final Object LIGHTWEIGHT_MARKER =  new Object();
    public static final Object HEAVYWEIGHT_MARKER =  new Object();

    private final PopupFactory delegate;

    public static void install() {
        final PopupFactory factory = PopupFactory.getSharedInstance();
        // Prevents wrapping one hook in another, which would decorate each popup twice.
        if (factory instanceof PopupFactoryHook) {
            return;
        }
        PopupFactory.setSharedInstance(new PopupFactoryHook(factory));
    }

    public static void uninstall() {
        final PopupFactory factory = PopupFactory.getSharedInstance();
        if (! (factory instanceof PopupFactoryHook)) {
            return;
        }
        final PopupFactoryHook popupFactoryHook = (PopupFactoryHook) factory;
        PopupFactory.setSharedInstance(popupFactoryHook.delegate);
    }

    private PopupFactoryHook(final PopupFactory factory) {
        super();
        this.delegate = factory;
    }

    public final Popup getPopup(final Component owner, final Component contents, final int x, final int y) {
        final Popup delegatePopup = this.delegate.getPopup(owner, contents, x, y);
        return PopupDecorator.decorate(owner, contents, x, y, delegatePopup);
    }
}
