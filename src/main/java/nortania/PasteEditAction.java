package nortania;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Handles paste-message.
 */
public final class PasteEditAction extends EditorAction {
  /**
   * Constructor.
   * 
   * @param anEditor
   *                The editor to control, not null.
   */
  public PasteEditAction(ElementHolder anEditor) {
    super(anEditor);
  }

  /** {@inheritDoc} */
  protected boolean isEnabledFor(SyntaxEditor anEditor) {
    // Determine if the model allows pasting.
    return anEditor.getDocumentModel().canPaste();
  }

  /** {@inheritDoc} */
  protected void perform(SyntaxEditor anEditor) {
    // Forward to internal action-map.
    Action anAction = anEditor.getActionMap().get("paste"); //$NON-NLS-1$
    // The paste goes through the editor's own "paste" action-map entry. Enablement comes from the
    // document model, not from that action.
    anAction.actionPerformed(new ActionEvent(anEditor,
        ActionEvent.ACTION_PERFORMED, "")); //$NON-NLS-1$
  }
}
