/*
 * Button-backed field handler whose subclasses supply execute. The constructor wraps this handler
 * in a ButtonAction, and every visible setting goes through that one action: enabling, icon and
 * label. getButton builds a toggle button from the action on first use. buildPanel lays a caller's
 * component beside that button in a grid. registerShortcut attaches the same action to a key on
 * another component.
 */
package nortania;

import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public abstract class ActionButton2 extends FieldHandler {

    /**
     * Space combined with the accelerator modifier from AcceleratorModifiers; one stroke is shared
     * by every instance.
     */
    private static final KeyStroke spaceKey = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,
            AcceleratorModifiers.acceleratorModifier);
    private final CommandAction action;
    private AbstractButton button;

    protected abstract void execute();

    public ActionButton2() {
        action = new ButtonAction(this);
        // Starts with the browse icon and the localized "Browse" label; call setIconAndText
        // afterwards to replace both.
        setIconAndText(Icons.getBrowseIcon(), Messages.getMessage("Browse"));
    }

    public final void setActionEnabled(boolean enabled) {
        action.setEnabled(enabled);
    }

    public final void setIconAndText(Icon icon, String text) {
        action.setSmallIcon(icon);
        action.setName(text);
    }

    public final AbstractButton getButton() {
        // Created on the first call and then cached, so buildPanel and any other caller get the
        // same button instance.
        if (button == null) {
            button = ButtonFactory.createToggle(action);
        }
        return button;
    }

    public final JComponent buildPanel(JComponent component, boolean large) {
        final GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.begin();
        builder.setGaps();
        builder.setDefaults();
        builder.setInsets();
        // The component sits in column 0 and the button in column 2 of the same row; large is
        // passed negated in place of two layout flags for the component and one for the button.
        builder.add(component, 0, 0, 1, 1, !large, true, !large, true);
        builder.add(getButton(), 0, 2, !large, true, false, true);
        return builder.build();
    }

    public final void registerShortcut(JComponent component) {
        // Condition 1 is JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so the key fires the
        // action while focus is anywhere inside the component.
        component.registerKeyboardAction(action, spaceKey, 1);
    }
}
