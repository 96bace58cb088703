package nortania;

import javax.swing.text.JTextComponent;

/**
 * A version of the text-action that can only be enabled when the component is
 * editable.
 */
final class EditableTextAction extends TextComponentAction {

  /**
   * Constructor.
   * 
   * @param aName
   *                The name.
   * @param aComponent
   *                The text-component.
   * @param anActionId
   *                The action-id.
   */
  EditableTextAction(String aName, JTextComponent aComponent, String anActionId) {
    super(aName, aComponent, anActionId);
  }

  /** {@inheritDoc} */
  protected boolean isEnabledFor(JTextComponent aComponent) {
    // Both conditions must hold: a read-only component keeps the action disabled even when
    // TextUtil finds it usable.
    return aComponent.isEditable() && TextUtil.isUsable(aComponent);
  }
}
