/*
 * Reacts to icon or text changes on buttons and sets each button's margin from the UI defaults. A
 * button showing only a small icon gets the mini margin, any other gets the normal one; the host
 * argument is not kept.
 */
package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.UIManager;

final class ButtonMarginUpdater implements PropertyChangeListener {
    ButtonMarginUpdater(Host host) {
    }

    public void propertyChange(PropertyChangeEvent evt) {
        final Object source = evt.getSource();
        if (!(source instanceof AbstractButton)) {
            return;
        }

        final String propName = evt.getPropertyName();
        if ("icon".equals(propName) || "text".equals(propName)) {
            final AbstractButton button = (AbstractButton) source;
            final Icon icon = button.getIcon();
            // For example, a 16-pixel-high icon with empty text counts as icon-only, while a
            // 24-pixel icon does not.
            final boolean iconOnly = icon != null
                    && icon.getIconHeight() < 24
                    && StringUtils.isEmpty(button.getText());
            final String marginKey = iconOnly
                    ? "Button.margin.mini"
                    : "Button.margin";
            button.setMargin(UIManager.getInsets(marginKey));
        }
    }
}
