package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JToolTip;
import javax.swing.plaf.ToolTipUI;
import javax.swing.plaf.basic.BasicHTML;

/**
 * Shared by all tooltips of AcceleratedToolTipUI: rebuilds the HTML view when the text, font or
 * foreground changes, and the border and colors when the tooltip gets another component, whose
 * enabled state decides them.
 */
final class ToolTipPropertyListener implements PropertyChangeListener {

    ToolTipPropertyListener() {
    }

    public final void propertyChange(PropertyChangeEvent event) {
        if (!(event.getSource() instanceof JToolTip)) {
            return;
        }
        JToolTip tip = (JToolTip) event.getSource();
        String name = event.getPropertyName();
        if ("tiptext".equals(name) || "font".equals(name) || "foreground".equals(name)) {
            BasicHTML.updateRenderer(tip, tip.getTipText());
        } else if ("component".equals(name)) {
            ToolTipUI ui = tip.getUI();
            if (ui instanceof AcceleratedToolTipUI) {
                AcceleratedToolTipUI.installTheme((AcceleratedToolTipUI) ui, tip);
            }
        }
    }
}
