package nortania;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicHTML;

/**
 * Label used as a cell renderer. A renderer is only painted through a CellRendererPane, so layout,
 * repaint and most property change notices are dropped to keep rendering cheap. Text changes, and
 * font or color changes of HTML text, still fire so the HTML view is rebuilt.
 */
public class RendererLabel extends JLabel {

    public RendererLabel() {
    }

    public void validate() {
    }

    public void invalidate() {
    }

    public void revalidate() {
    }

    public void repaint(long tm, int x, int y, int width, int height) {
    }

    public void repaint(Rectangle r) {
    }

    public void repaint() {
    }

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        boolean html = getClientProperty(BasicHTML.propertyKey) != null;
        if ("text".equals(propertyName)
            || (html && oldValue != newValue && ("font".equals(propertyName) || "foreground".equals(propertyName)))) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    public void firePropertyChange(String propertyName, byte oldValue, byte newValue) {
    }

    public void firePropertyChange(String propertyName, char oldValue, char newValue) {
    }

    public void firePropertyChange(String propertyName, short oldValue, short newValue) {
    }

    public void firePropertyChange(String propertyName, int oldValue, int newValue) {
    }

    public void firePropertyChange(String propertyName, long oldValue, long newValue) {
    }

    public void firePropertyChange(String propertyName, float oldValue, float newValue) {
    }

    public void firePropertyChange(String propertyName, double oldValue, double newValue) {
    }

    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    }
}
