/*
 * Static Swing and AWT helpers for placing windows and rectangles on screen, sizing components,
 * finding and raising components in a hierarchy, loading classpath icons and binding keystrokes to
 * actions. maxBounds relies on screenBoundsAt to choose a screen by point, and the sizing and
 * packing helpers change the given components in place. bringToFront and packWindow call
 * EdtUtils.assertEdt first, and the only mutable static state is the class cached by loadIcon.
 */
package nortania;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.MissingResourceException;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

/**
 * UI工具类
 */
public final class UiUtils {
    public static final EmptyBorder EMPTY_BORDER = new EmptyBorder(0, 0, 0, 0);
    /**
     * Set by loadIcon on its first call and reused as the class that resources are looked up from.
     */
    private static Class cachedClass;


    /**
     * 窗口居中
     */
    public static void center(Component component) {
        Dimension size;
        // A component not yet laid out has width 0, so its preferred size is used instead.
        if ((size = component.getSize()).width <= 0) {
            size = component.getPreferredSize();
        }

        Rectangle bounds;
        // Centers on the screen the component belongs to, or on the local environment's maximum
        // window bounds when it has no graphics configuration.
        if (component.getGraphicsConfiguration() != null) {
            bounds = component.getGraphicsConfiguration().getBounds();
        } else {
            bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        }

        // Example: bounds x 0 and width 1920 with a component 800 wide give x = 560; a component
        // wider than the screen gets an x left of bounds.x.
        int x = (bounds.width - size.width) / 2 + bounds.x;
        int y = (bounds.height - size.height) / 2 + bounds.y;
        component.setLocation(x, y);
    }


    /**
     * 计算最大限制的bound
     */
    public static Rectangle maxBounds(Rectangle rect) {
        Point center = new Point(rect.x + rect.width / 2, rect.y + rect.height / 2);
        Rectangle screen = screenBoundsAt(center);
        LoggerFactory.getLogger("q.ui").debug("maxBounds " + screen);
        if (screen == null) {
            return rect;
        } else if (rect.width <= screen.width && rect.height <= screen.height) {
            int x = rect.x;
            int y = rect.y;
            // Each axis is pulled back so the far edge is on screen, then pushed so the near edge
            // is: on (0, 0, 1920, 1080), x 1500 with width 600 becomes min(2100, 1920) - 600 =
            // 1320, and x -100 becomes max(-100, 0) = 0.
            int newX = Math.min(x + rect.width, screen.x + screen.width) - rect.width;
            int newY = Math.min(y + rect.height, screen.y + screen.height) - rect.height;
            newX = Math.max(newX, screen.x);
            newY = Math.max(newY, screen.y);
            // A new Rectangle is made only when the position changes; otherwise the argument
            // itself is returned.
            if (newX != rect.x || newY != rect.y) {
                rect = new Rectangle(newX, newY, rect.width, rect.height);
            }

            return rect;
        } else {
            return rect;
        }
    }


    /**
     * 扩展第二个矩形，使其包含第一个矩形
     */
    public static void clipTo(Rectangle source, Rectangle target) {
        // Grows target to cover source by extending it to source's top-left and then its
        // bottom-right corner, leaving source unchanged: target (10, 10, 5, 5) with source (0, 0,
        // 30, 30) becomes (0, 0, 15, 15), then (0, 0, 30, 30).
        extendRect(source.x, source.y, target);
        extendRect(source.x + source.width, source.y + source.height, target);
    }


    /**
     * Moves the left or top edge out to the point while the far edge stays fixed, or widens to
     * reach a point beyond the far edge; a point already inside leaves that axis alone.
     */
    private static void extendRect(int x, int y, Rectangle rect) {
        if (x < rect.x) {
            rect.width += rect.x - x;
            rect.x = x;
        } else if (x > rect.x + rect.width) {
            rect.width = x - rect.x;
        }

        if (y < rect.y) {
            rect.height += rect.y - y;
            rect.y = y;
        } else if (y > rect.y + rect.height) {
            rect.height = y - rect.y;
        }

    }


    /**
     * 将组件置于前端
     */
    public static void bringToFront(Component component) {
        EdtUtils.assertEdt();
        if (component == null) {
            return;
        }

        Component comp = component;

        while ((comp = comp.getParent()) != null) {
            if (comp instanceof JInternalFrame) {
                ((JInternalFrame) comp).toFront();
            } else if (comp instanceof JTabbedPane) {
                ((JTabbedPane) comp).setSelectedComponent(component);
            } else if (comp instanceof CardPanel) {
                ((CardPanel) comp).showComponent(component);
            }

            // Each step makes the current ancestor the child to select at the next level, so
            // tabbed panes and card panels receive their direct child rather than the leaf.
            component = comp;
        }

    }


    /**
     * 固定为首选大小
     */
    public static void fixSizeToPreferred(JComponent component) {
        setFixedSize(component, component.getPreferredSize());
    }


    /**
     * 设置组件固定大小
     */
    public static void setFixedSize(JComponent component, Dimension size) {
        component.setMinimumSize(size);
        component.setPreferredSize(size);
    }


    /**
     * 打包窗口，但不让组件变小
     */
    public static void packWindow(Window window, Component component) {
        EdtUtils.assertEdt();
        Dimension sizeBefore = component.getSize();
        Logger2 logger = LoggerFactory.getLogger("q.ui");
        if (logger.isDebugEnabled()) {
            logger.debug("size before pack: " + sizeBefore);
        }

        window.pack();
        Dimension sizeAfter = component.getSize();
        if (logger.isDebugEnabled()) {
            logger.debug("size after pack: " + sizeAfter);
        }

        // Only shrinkage from pack is undone: 600x400 before and 500x420 after give extraWidth 100
        // and extraHeight 0, so the window is widened by 100 while the added height stays.
        int extraHeight = Math.max(sizeBefore.height - sizeAfter.height, 0);
        int extraWidth = Math.max(sizeBefore.width - sizeAfter.width, 0);
        if (extraHeight != 0 || extraWidth != 0) {
            window.setSize(window.getWidth() + extraWidth, window.getHeight() + extraHeight);
            window.validate();
        }
    }


    /**
     * 设置首选大小，不小于最小大小
     */
    public static void setPreferredAtLeastMinimum(JComponent component, Dimension size) {
        Dimension minimum;
        // Each dimension is raised to the minimum separately: a minimum of 100x50 and a size of
        // 80x60 give 100x60.
        if ((minimum = component.getMinimumSize()) != null && (minimum.width > size.width || minimum.height > size.height)) {
            size = new Dimension(Math.max(minimum.width, size.width), Math.max(minimum.height, size.height));
        }

        component.setPreferredSize(size);
    }


    /**
     * 查找可聚焦的第一个视图
     */
    public static JComponent findFocusable(JComponent component) {
        return findFocusableIn(component, false);
    }


    /**
     * 查找可聚焦的第一个视图并设置为焦点
     */
    public static void requestFocus(JComponent component) {
        JComponent focusable;
        if ((focusable = findFocusableIn(component, true)) != null) {
            focusable.requestFocusInWindow();
        }
    }


    /**
     * 获取对象的显示文本
     */
    public static String textOf(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof NamedItem) {
            return ((NamedItem) value).getDisplayName();
        }
        return String.valueOf(value);
    }


    /**
     * 获取对象的图标
     */
    public static Icon iconOf(Object value) {
        // IconSource is tested before Icon, so an object that is both returns getIcon().
        if (value instanceof IconSource) {
            return ((IconSource) value).getIcon();
        }
        if (value instanceof Icon) {
            return (Icon) value;
        }
        return null;
    }


    private static JComponent findFocusableIn(JComponent component, boolean allowReadOnlyText) {
        if (component == null) {
            return null;
        } else if (component.isEnabled() && component.isVisible()) {
            if (component.isFocusable() && !(component instanceof JLabel)) {
                if (!(component instanceof JTextComponent)) {
                    return component;
                }

                JTextComponent textComponent;
                if ((textComponent = (JTextComponent) component).isEditable()) {
                    return component;
                }

                if (allowReadOnlyText) {
                    return component;
                }
            }

            Component[] children;
            int count = (children = component.getComponents()).length;

            // Children are searched depth-first in component order and the first match wins;
            // children that are not JComponents are skipped.
            for (int i = 0; i < count; ++i) {
                Component child;
                if ((child = children[i]) instanceof JComponent) {
                    JComponent childComponent;
                    JComponent found;
                    // Recursion passes false, so a read-only text component can be chosen only as
                    // the root, and only through requestFocus.
                    if ((found = findFocusableIn(childComponent = (JComponent) child, false)) != null) {
                        return found;
                    }
                }
            }

            return null;
        } else {
            return null;
        }
    }


    /**
     * 按指定文本固定Label大小，然后恢复原文本
     */
    public static void setLabelText(JLabel label, String text) {
        // Sizes the label for the given text, then restores the old text, so the label keeps room
        // for the sample; finally restores the text even if sizing throws.
        String oldText = label.getText();

        try {
            label.setText(text);
            fixSizeToPreferred(label);
        } finally {
            label.setText(oldText);
        }

    }

    /**
     * 加载图标
     *
     * @param path 图标路径
     */
    public static ImageIcon loadIcon(String path) {
        Class ownerClass;
        if ((ownerClass = cachedClass) == null) {
            // Evaluates to UiUtils.class, so getResource resolves relative paths against this
            // class's package and paths starting with / against the classpath root.
            ownerClass = new UiUtils[0].getClass().getComponentType();
            cachedClass = ownerClass;
        }

        URL resource;
        // A missing resource throws MissingResourceException, with an empty class name and the
        // path as the key, instead of returning null.
        if ((resource = ownerClass.getResource(path)) == null) {
            throw new MissingResourceException("Can't create URL ("
                    + path + ")", "", path);
        } else {
            return new ImageIcon(resource);
        }
    }


    public static Color normalizeColor(Color color) {
        // Without conversion the color is returned unchanged. Otherwise it is painted into a 1x1
        // image and read back, so the result is the pixel that image stores, rebuilt by new
        // Color(int) as an opaque color.
        if (!OsCheck.requiresColorConversion()) {
            return color;
        } else {
            BufferedImage image = new BufferedImage(1, 1, 1);

            int rgb;
            Graphics graphics;
            try {
                graphics = image.getGraphics();

                try {
                    graphics.setColor(color);
                    graphics.fillRect(0, 0, 1, 1);
                } finally {
                    graphics.dispose();
                }

                rgb = image.getRGB(0, 0);
            } finally {
                image.flush();
            }

            return new Color(rgb);
        }
    }


    public static Rectangle screenBoundsAt(Point point) {
        Logger2 logger = LoggerFactory.getLogger("q.ui");
        logger.debug("point " + point);
        GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        Collection devices = getScreenDevices(environment);
        Rectangle result;
        GraphicsConfiguration configuration;
        // With fewer than two devices kept by getScreenDevices, the point is ignored and the
        // maximum window bounds are returned.
        if (devices.size() < 2) {
            result = environment.getMaximumWindowBounds();
            return result;
        } else {
            result = null;
            Iterator iterator = devices.iterator();

            while (iterator.hasNext()) {
                configuration = ((GraphicsDevice) iterator.next()).getDefaultConfiguration();
                Rectangle bounds = configuration.getBounds();
                logger.debug("Bounds on screen: " + bounds.toString());
                // The first device whose bounds contain the point wins; if none does, the bounds
                // of the first device are used.
                if (bounds.contains(point)) {
                    return bounds;
                }

                if (result == null) {
                    result = bounds;
                }
            }

            Preconditions.checkNotNull(result);
            return result;
        }
    }


    private static Collection getScreenDevices(GraphicsEnvironment environment) {
        GraphicsDevice[] screenDevices;
        Collection devices = new ArrayList((screenDevices = environment.getScreenDevices()).length);
        int count = screenDevices.length;

        for (int i = 0; i < count; ++i) {
            GraphicsDevice device;
            // Keeps only devices whose type is 0, and screenBoundsAt counts this filtered list.
            if ((device = screenDevices[i]).getType() == 0) {
                devices.add(device);
            }
        }

        return devices;
    }


    /**
     * 查询当前组件挂载的窗口
     */
    public static Window windowOf(JComponent comp) {
        Component parent = comp.getParent();

        while (parent != null) {
            if (parent instanceof Window) {
                return (Window) parent;
            }

            parent = parent.getParent();
        }

        return null;
    }


    /**
     * 按Action自带的快捷键绑定Action
     */
    public static void bindAction(JComponent component, Action action) {
        bindActionToKey(component, action, ActionUtils.getKeyStroke(action), ActionUtils.getActionKey(action));
    }


    public static void bindActionToKey(JComponent component, Action action, KeyStroke stroke, Object key) {
        byte focusCondition = 0;
        Preconditions.checkNotNull(component);
        Preconditions.checkNotNull(action);
        Preconditions.checkNotNull(stroke);
        Preconditions.checkNotNull(key);
        ActionMap actionMap;
        // A key already present in the ActionMap, including one found through its parent map,
        // fails this check; an existing InputMap entry for the stroke is overwritten without a
        // check.
        Preconditions.checkState((actionMap = component.getActionMap()).get(key) == null, "");
        actionMap.put(key, action);
        InputMap inputMap;
        (inputMap = component.getInputMap(focusCondition)).put(stroke, key);
    }


    public static boolean isDoubleClick(MouseEvent event) {
        // Requires exactly two clicks with the left button; a third click in the sequence reports
        // 3 and is not a double click.
        if (event.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(event)) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean matchesKeyStroke(KeyStroke stroke, int modifiers, int keyCode) {
        byte result = 0;
        // The stroke's modifiers are masked with 47 before the exact comparison, but the modifiers
        // argument is not, so extra bits in it prevent a match.
        if (modifiers == (stroke.getModifiers() & 47) && keyCode == stroke.getKeyCode()) {
            return true;
        } else {
            return result != 0;
        }
    }


    public static Dimension maxDimension(Dimension first, Dimension second) {
        int width = Math.max(first.width, second.width);
        int height = Math.max(first.height, second.height);
        return new Dimension(width, height);
    }


    public static void restoreFrame(Frame frame) {
        int state;
        // Clears the lowest state bit only when it is set, keeping the others, then brings the
        // frame to the front either way.
        if (((state = frame.getExtendedState()) & 1) != 0) {
            frame.setExtendedState(state & -2);
        }

        frame.toFront();
    }


    public static void convertPoint(Point point, Component source, Component destination) {
        // Converts in place through screen coordinates, so point ends up relative to destination.
        SwingUtilities.convertPointToScreen(point, source);
        SwingUtilities.convertPointFromScreen(point, destination);
    }


    public static JTextField getEditorField(JComboBox box) {
        return (JTextField) box.getEditor().getEditorComponent();
    }


    private UiUtils() {
    }

}
