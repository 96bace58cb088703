package nortania;

import javax.swing.Icon;
import javax.swing.text.BadLocationException;

/**
 * Makes the block operations offered between the panes of a comparison: the lines of the target
 * block are replaced by those of the source block ("Take Block"; with an empty source block the
 * target block is removed, which discards it).
 */
public final class OperationFactory {

    private OperationFactory() {
    }

    /**
     * With showResult the changed lines of the target are selected afterwards. The operation is
     * enabled while the target pane may be edited.
     */
    public static CommandAction create(DiffNode sourceNode, DiffItem sourcePane, DiffNode targetNode,
            DiffItem targetPane, String name, Icon icon, boolean showResult) {
        return new BlockOperation(sourceNode, sourcePane, targetNode, targetPane, name, icon, showResult);
    }

    private static final class BlockOperation extends CommandAction {
        private final ContentNode sourceNode;
        private final DiffItem sourcePane;
        private final ContentNode targetNode;
        private final DiffItem targetPane;
        private final boolean showResult;

        BlockOperation(DiffNode sourceNode, DiffItem sourcePane, DiffNode targetNode, DiffItem targetPane,
                String name, Icon icon, boolean showResult) {
            this.sourceNode = (ContentNode) Preconditions.checkNotNull(sourceNode);
            this.sourcePane = (DiffItem) Preconditions.checkNotNull(sourcePane);
            this.targetNode = (ContentNode) Preconditions.checkNotNull(targetNode);
            this.targetPane = (DiffItem) Preconditions.checkNotNull(targetPane);
            this.showResult = showResult;
            setName(name);
            setShortDescription(name);
            setSmallIcon(icon);
            final SyntaxEditor target = targetPane.getEditor();
            setEnabled(target.isEnabled() && target.isEditable());
        }

        public final void perform() {
            final SyntaxEditor source = sourcePane.getEditor();
            final SyntaxEditor target = targetPane.getEditor();
            if (!target.isEnabled() || !target.isEditable()) {
                return;
            }
            final int before = target.getDocument().getLength();
            final Match old = MatchFinder.findMatch(targetNode, target.getDocumentModel().getViewModel());
            final int start = old != null ? old.getFirst().getStartOffset() : -1;
            try {
                ApplyLeftStep.replaceBlock(source, sourceNode, target, targetNode);
            } catch (BadLocationException e) {
                throw new DialogException(e);
            }
            if (showResult && start >= 0) {
                final Match taken = MatchFinder.findMatch(sourceNode, source.getDocumentModel().getViewModel());
                final int length = taken != null
                    ? taken.getSecond().getEndOffset() - taken.getFirst().getStartOffset() : 0;
                final int end = Math.min(start + length, target.getDocument().getLength());
                if (target.getDocument().getLength() != before || length > 0) {
                    new SelectionPoint(start, end).apply(target);
                }
            }
        }
    }
}
