/*
 * Keeps a Swing button in step with an action. updateFromAction copies the enabled state, the
 * selection, the icon or name, and the tooltip in one pass. onPropertyChanged then applies single
 * property changes as they arrive.
 */
package nortania;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class ButtonActionBinder extends BoundControl {

    public final void updateFromAction(AbstractAction action) {
        AbstractButton button= (AbstractButton) getComponent();
        button.setEnabled(action.isEnabled());
        if (ActionProperties.isSelectable(action)) {
            button.setSelected(ActionProperties.isSelected(action));
        }
        // When the action has a small icon, the name is not set as button text, so icon buttons
        // show no label.
        Icon smallIcon= ActionProperties.getSmallIcon(action);
        if (smallIcon != null) {
            applyIcon(smallIcon, button);
        } else {
            button.setText(ActionProperties.getName(action));
        }
        button.setToolTipText(ActionProperties.getShortDescription(action));
    }

    private static void applyIcon(Icon icon, AbstractButton button) {
        // An ImageIcon gets a disabled icon derived from it. Any other Icon type is reused
        // unchanged as its own disabled icon.
        if (icon instanceof ImageIcon) {
            button.setDisabledIcon(IconUtils.toDisabled((ImageIcon) icon));
            button.setIcon(icon);
        } else {
            button.setIcon(icon);
            button.setDisabledIcon(icon);
        }
    }

    protected final void onPropertyChanged(String property, Object oldValue, Object newValue) {
        AbstractButton button= (AbstractButton) getComponent();
        if (property.equals("enabled")) {
            // A null or non-Boolean value disables the button instead of failing the cast.
            button.setEnabled(newValue instanceof Boolean && (Boolean) newValue);
        } else if (property.equals("SmallIcon")) {
            applyIcon((Icon) newValue, button);
        } else if (property.equals("ShortDescription")) {
            button.setToolTipText(newValue instanceof String ? (String) newValue : null);
        } else if (property.equals("Selected")) {
            // Selected follows the same rule as enabled: anything but Boolean.TRUE clears the
            // selection.
            button.setSelected(newValue instanceof Boolean && (Boolean) newValue);
        }
    }

    /**
     * The byte marker is ignored. It only tells this private constructor apart from the
     * package-private one that delegates to it.
     */
    private ButtonActionBinder(AbstractButton button, byte marker) {
        super(button);
    }

    ButtonActionBinder(AbstractButton button) {
        this(button, (byte) 0);
    }
}
