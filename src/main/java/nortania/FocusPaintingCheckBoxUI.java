/*
 * One shared Windows check box UI that draws the focus rectangle only for enabled boxes, slightly
 * larger than the given area.
 */
package nortania;

import com.sun.java.swing.plaf.windows.WindowsCheckBoxUI;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public final class FocusPaintingCheckBoxUI extends WindowsCheckBoxUI {

    private static final FocusPaintingCheckBoxUI INSTANCE = new FocusPaintingCheckBoxUI();
    private boolean componentEnabled;

    public static ComponentUI createUI(JComponent c) {
        return INSTANCE;
    }

    public final synchronized void paint(Graphics g, JComponent c) {
        // Stores the component's enabled state in the shared instance for paintFocus, which
        // Swing's check box painting calls from within super.paint. The method is synchronized so
        // that one component's state is not read while another is being painted.
        componentEnabled = c.isEnabled();
        super.paint(g, c);
    }

    protected final void paintFocus(Graphics g, Rectangle r, Dimension size2) {
        if (!componentEnabled) return;

        g.setColor(getFocusColor());
        FocusPainter.paintFocusRect(g, r.x - 2, r.y - 1, r.width + 2, r.height + 2);
    }
}
