package nortania;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Paints a range of a text component, translated to the component's origin. start and end are the
 * document offsets of the range; the extended form also gets the offset and length of the part
 * that lies on the painted line.
 */
public interface Painter {

    void paint(Graphics g, int translateX, int translateY, int width, int height, int start, int end);

    void paintExtended(Graphics g, int translateX, int translateY, int width, int height, int start, int end,
                       int off, int len);

    /**
     * Fills the background of a text component: its own background while it is enabled and
     * editable, otherwise the look and feel's inactive text background.
     */
    static void paint(JTextComponent component, Graphics g) {
        Color color = component.getBackground();
        if (!component.isEnabled() || !component.isEditable()) {
            Color inactive = UIManager.getColor("TextField.inactiveBackground");
            if (inactive != null) {
                color = inactive;
            }
        }
        g.setColor(color);
        g.fillRect(0, 0, component.getWidth(), component.getHeight());
    }
}
