/*
 * Base class for Swing actions whose state lives in the AbstractAction value map: name, tooltip,
 * small icon, key stroke, id and the Selectable, RadioStyle and Selected flags. actionPerformed
 * ignores events while the action is disabled. For selectable actions it sets or flips the
 * selection first. It then logs the action through a shared, replaceable log service and calls the
 * subclass's perform, reporting any exception instead of rethrowing it.
 */
package nortania;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

public abstract class CommandAction extends AbstractAction {

    public abstract void perform();

    /**
     * The service is static, so replacing it changes logging for every CommandAction.
     */
    public static void setLogService(Operation loggingService) {
        log= loggingService;
    }

    public final void actionPerformed(ActionEvent event) {
        if (!isEnabled()) {
            return;
        }
        AbstractAction action= this;
        if (ActionProperties.isSelectable(action)) {
            // A radio-style action is cleared and then set, so putValue fires a Selected change
            // even when the action was already selected. A plain toggle just inverts its state.
            if (isRadioStyle()) {
                setSelected(false);
                setSelected(true);
            } else {
                setSelected(!isSelected());
            }
        }
        try {
            // The message is the name, plus "/description" when a short description exists. For
            // example, name Save with description Save file logs "Perform 'Save/Save file'.".
            CommandAction.log.log(LoggerFactory.getLogger("q.action"), "Perform '" + ActionProperties.getName(this) + ((ActionProperties.getShortDescription(this) != null) ? ("/" + ActionProperties.getShortDescription(this))
                    : "") + "'.");
            perform();
        } catch (Exception e) {
            // Exceptions from perform are reported and not rethrown, so they do not propagate out
            // of actionPerformed.
            Preconditions.report("Exception occurred", e);
        }
    }


    public final KeyStroke getKeyStroke() {
        AbstractAction action= this;
        return ActionProperties.getKeyStroke(action);
    }

    public final void setKeyStroke(KeyStroke keyStroke) {
        AbstractAction action= this;
        // When the key stroke is the same as the stored one, nothing is written.
        if (KeyStrokes.same(keyStroke, ActionProperties.getKeyStroke(action))) {
            return;
        }
        ActionProperties.setKeyStroke(action, keyStroke);
    }

    public final boolean isSelectable() {
        AbstractAction action= this;
        return ActionProperties.isSelectable(action);
    }

    public final void setSelectable(boolean selectable) {
        AbstractAction action= this;
        boolean value= selectable;
        action.putValue("Selectable", value);
    }

    public final boolean isRadioStyle() {
        AbstractAction action= this;
        // A missing or non-Boolean value counts as false.
        return Boolean.TRUE.equals(action.getValue("RadioStyle"));
    }

    public final void setRadioStyle(boolean radioStyle) {
        AbstractAction action= this;
        boolean value= radioStyle;
        action.putValue("RadioStyle", value);
    }

    public final boolean isSelected() {
        javax.swing.AbstractAction action= this;
        if (!ActionProperties.isSelectable(action)) {
            // isSelected and setSelected both require the action to be selectable, for example
            // through setSelectable(true). Otherwise they throw IllegalStateException.
            throw new IllegalStateException("Action is not selectable");
        }
        return ActionProperties.isSelected(action);
    }

    public final void setSelected(boolean selected) {
        javax.swing.AbstractAction action= this;
        if (!ActionProperties.isSelectable(action)) {
            throw new IllegalStateException("Action is not selectable");
        }
        boolean value= selected;
        javax.swing.AbstractAction target= this;
        target.putValue("Selected", value);
    }

    public final Icon getSmallIcon() {
        AbstractAction action= this;
        return ActionProperties.getSmallIcon(action);
    }

    public final void setSmallIcon(Icon icon) {
        AbstractAction action= this;
        action.putValue("SmallIcon", icon);
    }

    public final String getName() {
        AbstractAction action= this;
        return ActionProperties.getName(action);
    }

    public final void setName(String name) {
        AbstractAction action= this;
        action.putValue("Name", name);
    }

    public final String getShortDescription() {
        AbstractAction action= this;
        return ActionProperties.getShortDescription(action);
    }

    public final void setShortDescription(String description) {
        AbstractAction action= this;
        action.putValue("ShortDescription", description);
    }

    public final ActionId getId() {
        AbstractAction action= this;
        // The cast throws ClassCastException if a value other than an ActionId was stored under
        // ID.
        return (ActionId) action.getValue("ID");
    }

    public final void setId(ActionId id) {
        AbstractAction action= this;
        action.putValue("ID", id);
    }

    /**
     * Defaults to Operation.DEFAULT until setLogService replaces it.
     */
    private static Operation log= Operation.DEFAULT;
}
