package nortania;

import javax.swing.text.JTextComponent;

/**
 * Cut of a text component through its own action-map entry; enabled only while the component is
 * editable and usable.
 */
final class CutAction extends TextComponentAction {

	CutAction(String name, JTextComponent component, String actionId) {
		super(name, component, actionId);
	}

	protected final boolean isEnabledFor(JTextComponent component) {
		return component.isEditable() && TextUtil.isUsable(component);
	}
}
