/*
 * Mouse listener that moves keyboard focus within the window to its component on each mouse press.
 */
package nortania;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

final class FocusOnPress extends MouseAdapter {
    private JComponent component;
    
    FocusOnPress(JComponent cmp) {
        this.component = cmp;
    }
    
    public final void mousePressed(MouseEvent event) {
    	this.component.requestFocusInWindow();
    }
}
