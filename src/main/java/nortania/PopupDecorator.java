package nortania;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.Popup;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Gives popup menus, combo box lists included, a drop shadow. While shown, the menu's border is
 * wrapped in ShadowBorder, and the screen under the shadow strips is captured beforehand so the
 * border can paint the shadow over it: the bottom strip goes to the LIGHTWEIGHT_MARKER client
 * property and the right strip to the HEAVYWEIGHT_MARKER one. Where the screen cannot be read the
 * shadow is painted over the menu's own background.
 */
public final class PopupDecorator extends Popup {

    private static final int SHADOW = 5;

    private static Robot robot;
    private static boolean robotFailed;

    private final Popup delegate;
    private final JComponent contents;
    private final int x;
    private final int y;
    private Border oldBorder;
    private boolean decorated;

    private PopupDecorator(Popup delegate, JComponent contents, int x, int y) {
        this.delegate = delegate;
        this.contents = contents;
        this.x = x;
        this.y = y;
    }

    /**
     * Wraps popups whose contents are popup menus; other popups, such as tooltips, are returned
     * unchanged. x and y are the popup's screen position.
     */
    public static Popup decorate(Component owner, Component contents, int x, int y, Popup popup) {
        if (popup == null || !(contents instanceof JPopupMenu)) {
            return popup;
        }
        return new PopupDecorator(popup, (JComponent) contents, x, y);
    }

    public final void show() {
        if (!decorated) {
            decorated = true;
            oldBorder = contents.getBorder();
            contents.setBorder(new CompoundBorder(ShadowBorder.getInstance(), oldBorder));
            Dimension size = contents.getPreferredSize();
            captureBackground(size);
            resizeContainer();
        }
        delegate.show();
    }

    public final void hide() {
        delegate.hide();
        if (decorated) {
            decorated = false;
            contents.setBorder(oldBorder);
            oldBorder = null;
            contents.putClientProperty(PopupFactoryHook.LIGHTWEIGHT_MARKER, null);
            contents.putClientProperty(PopupFactoryHook.HEAVYWEIGHT_MARKER, null);
        }
    }

    /**
     * The popup was made for the contents without the shadow, so its holder grows by the shadow
     * insets. Before it is shown, a heavy weight popup's holder is a window of its own, while a
     * light weight popup's panel is not yet added to any window.
     */
    private void resizeContainer() {
        Container top = contents.getParent();
        while (top != null && !(top instanceof Window) && top.getParent() != null) {
            top = top.getParent();
        }
        if (top instanceof Window) {
            ((Window) top).pack();
        } else if (top != null) {
            top.setSize(top.getPreferredSize());
            top.validate();
        }
    }

    private void captureBackground(Dimension size) {
        Robot screen = robot();
        if (screen == null || size.width <= SHADOW || size.height <= SHADOW) {
            return;
        }
        try {
            Image bottom = screen.createScreenCapture(new Rectangle(x, y + size.height - SHADOW, size.width, SHADOW));
            Image right = screen.createScreenCapture(new Rectangle(x + size.width - SHADOW, y, SHADOW, size.height));
            contents.putClientProperty(PopupFactoryHook.LIGHTWEIGHT_MARKER, bottom);
            contents.putClientProperty(PopupFactoryHook.HEAVYWEIGHT_MARKER, right);
        } catch (SecurityException e) {
            // reading the screen is not allowed; the shadow goes over the menu background
        }
    }

    private static synchronized Robot robot() {
        if (robot == null && !robotFailed) {
            if (GraphicsEnvironment.isHeadless()) {
                robotFailed = true;
            } else {
                try {
                    robot = new Robot();
                } catch (AWTException e) {
                    robotFailed = true;
                } catch (SecurityException e) {
                    robotFailed = true;
                }
            }
        }
        return robot;
    }
}
