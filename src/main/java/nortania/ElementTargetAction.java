package nortania;

/**
 * Uses the target of the element as context.
 */
public final class ElementTargetAction extends ElementAction {
  /**
   * Constructor.
   * 
   * @param aHolder
   *                The holder for the item, not null.
   */
  public ElementTargetAction(ElementHolder aHolder) {
    super(aHolder);
  }

  /** {@inheritDoc} */
  protected CommandAction createAction(UndoManager anUndoManager) {
    // The action comes from the given undo manager; no new action is created here.
    return anUndoManager.getAction();
  }
}
