package nortania;

import javax.swing.text.BadLocationException;

/**
 * "Take Block" from the left pane to the right one, offered in the left editor's popup menu: the
 * lines of the right block paired with the left block at the caret are replaced by the left
 * block's lines (see ApplyLeftStep.replaceBlock). Enabled while the right side may be edited and
 * the caret is in a changed block that has a partner.
 */
final class ApplyRightStep extends CommandAction {

    private final SyncOptions options;

    ApplyRightStep(SyncOptions options) {
        this.options = (SyncOptions) Preconditions.checkNotNull(options);
        setName("Take Block");
        setShortDescription("Replace the right block with the block at the caret.");
    }

    public final boolean isEnabled() {
        return super.isEnabled() && findBlock() != null && isTargetEditable();
    }

    public final void perform() {
        final ContentNode node = findBlock();
        if (node == null || !isTargetEditable()) {
            return;
        }
        final SyntaxEditor source = SyncOptions.accessLeftPane(options).getEditor();
        final SyntaxEditor target = SyncOptions.accessRightPane(options).getEditor();
        try {
            ApplyLeftStep.replaceBlock(source, node, target, node.getPeer());
        } catch (BadLocationException e) {
            throw new DialogException(e);
        }
    }

    private boolean isTargetEditable() {
        final NodeValue diff = options.getCurrentDiff();
        return diff != null && diff.isRightEditable();
    }

    /**
     * The block holding the left editor's caret, when it has a partner on the right.
     */
    private ContentNode findBlock() {
        final SyntaxEditor source = SyncOptions.accessLeftPane(options).getEditor();
        final EditorResult line = source.getDocumentModel().getRootElement().findElement(source.getCaretPosition());
        if (line == null || !(line.getNode() instanceof ContentNode)) {
            return null;
        }
        final ContentNode node = (ContentNode) line.getNode();
        return node.getPeer() != null && node.getKind() != NodeKind.MATCHING ? node : null;
    }
}
