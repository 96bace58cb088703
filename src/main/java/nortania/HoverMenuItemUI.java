/*
 * Menu UI that paints a rolled-over menu with the same background and text color as a selected
 * one. installListeners adds an extra rollover mouse listener on top of the standard ones, and
 * uninstallListeners removes it. Both paint overrides set the Graphics color only for their own
 * drawing and restore the previous color in finally.
 */
package nortania;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseListener;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuUI;

/**
 * Menu UI which paints a rolled-over menu like a selected one.
 */
public final class HoverMenuItemUI extends BasicMenuUI {

    public static ComponentUI createUI(JComponent c) {
        return new HoverMenuItemUI();
    }

    protected final void installListeners() {
        super.installListeners();
        hoverListener = new RolloverListener(this);
        menuItem.addMouseListener(hoverListener);
    }

    protected final void uninstallListeners() {
        super.uninstallListeners();
        // The null check lets uninstall run safely even when installListeners never added the
        // listener.
        if (hoverListener == null)
            return;
        menuItem.removeMouseListener(hoverListener);
        hoverListener = null;
    }

    protected final void paintBackground(Graphics graphics, JMenuItem c, Color bgColor) {
        // Non-opaque items get no background at all, so the parent shows through.
        if (!c.isOpaque())
            return;

        Color save = graphics.getColor();
        try {
            ButtonModel buttonColor = c.getModel();
            // The selection color bgColor is used when the item is selected or rolled over;
            // otherwise the item's own background is used.
            boolean hover = buttonColor.isSelected() || buttonColor.isRollover();

            if (hover)
                graphics.setColor(bgColor);
            else
                graphics.setColor(c.getBackground());
            graphics.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
        finally {
            graphics.setColor(save);
        }
    }

    /**
     * When the model reports rollover, the text is drawn in selectionForeground; otherwise the
     * superclass paints it with its usual color.
     */
    protected final void paintText(Graphics save, JMenuItem gfx, Rectangle menuItem, String color) {
        ButtonModel p = gfx.getModel();
        if (p.isRollover()) {
            Color rect = save.getColor();
            try {
                save.setColor(selectionForeground);
                super.paintText(save, gfx, menuItem, color);
            }
            finally {
                save.setColor(rect);
            }
            return;
        }
        super.paintText(save, gfx, menuItem, color);
    }

    /**
     * Listener for detecting rollover.
     */
    private MouseListener hoverListener;
}
