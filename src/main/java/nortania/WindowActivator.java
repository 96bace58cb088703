/*
 * Brings a window to the front. It sets the window always-on-top, moves the mouse to the centre of
 * its top edge, clicks, moves the pointer back and then clears always-on-top.
 * Window.setAlwaysOnTop and MouseInfo.getPointerInfo are looked up by reflection once in the
 * static block, and only when JavaVersion.isJava5() holds. Without them, activate does nothing.
 */
package nortania;

import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class WindowActivator {
    private static final Logger2 log = LoggerFactory.getLogger("q.frameactivator");
    /**
     * getPointerInfoMethod is assigned after setAlwaysOnTopMethod, so whenever it is non-null the
     * other is too. activate relies on this by testing only getPointerInfoMethod.
     */
    private static Method setAlwaysOnTopMethod;
    private static Method getPointerInfoMethod;
    private static Class windowClass;

    static {
        if(JavaVersion.isJava5()) {
            try {
                Class windowType = windowClass;
                if(windowType == null) {
                    // Resolves the Window class through an empty array's component type and caches
                    // it in windowClass.
                    windowType = (new Window[0]).getClass().getComponentType();
                    windowClass = windowType;
                } 
                setAlwaysOnTopMethod = windowType.getMethod("setAlwaysOnTop", new Class[] {Boolean.TYPE});
                Class mouseInfoClass = Class.forName("java.awt.MouseInfo");
                getPointerInfoMethod = mouseInfoClass.getMethod("getPointerInfo", new Class[0]);
            } catch (Throwable t) {
                log.warn(t.getMessage(), t);
            } 
        } 
    }

    public static void activate(Window window) {
        if(getPointerInfoMethod == null) {
            return;
        } 
        setAlwaysOnTop(window, true);
        try {
            Object pointerInfo = getPointerInfoMethod.invoke(null, new Object[0]);
            // A null pointer info ends the activation without clicking; always-on-top is still
            // cleared by the finally block.
            if(pointerInfo == null) {
                return;
            } 
            Method getLocationMethod = pointerInfo.getClass().getMethod("getLocation", new Class[0]);
            Point mouseLocation = (Point)getLocationMethod.invoke(pointerInfo, new Object[0]);
            Robot robot = new Robot();
            // The click lands 5 pixels below the window's top edge at its horizontal centre. For
            // example, a window at (100, 50) that is 400 wide is clicked at (300, 55).
            robot.mouseMove(window.getLocation().x + window.getWidth() / 2, window.getLocation().y + 5);
            // 16 is InputEvent.BUTTON1_MASK, so this presses and releases the left mouse button.
            robot.mousePress(16);
            robot.mouseRelease(16);
            robot.mouseMove(mouseLocation.x, mouseLocation.y);
        } catch (Throwable t) {
            log.warn(t.getMessage(), t);
        } finally {
            // Runs whether the click succeeded, failed or returned early, so the window never
            // stays always-on-top after activate.
            setAlwaysOnTop(window, false);
        } 
    }

    private static void setAlwaysOnTop(Window window, boolean alwaysOnTop) {
        try {
            setAlwaysOnTopMethod.invoke(window, new Object[] {alwaysOnTop?Boolean.TRUE:Boolean.FALSE});
        } catch (IllegalAccessException e) {
            log.warn(e.getMessage(), e);
        } catch (InvocationTargetException e) {
            log.warn(e.getMessage(), e);
        } 
    }
}
