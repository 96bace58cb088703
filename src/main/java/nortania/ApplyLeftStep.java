package nortania;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * "Take Block" from the right pane to the left one, offered in the right editor's popup menu: the
 * lines of the left block paired with the right block at the caret are replaced by the right
 * block's lines. A block only the right side has is inserted before the next block of the left
 * side; a block only the left side has is removed. Enabled while the left side may be edited and
 * the caret is in a changed block that has a partner.
 */
final class ApplyLeftStep extends CommandAction {

	private final SyncOptions options;

	ApplyLeftStep(SyncOptions options) {
		this.options = (SyncOptions) Preconditions.checkNotNull(options);
		setName("Take Block");
		setShortDescription("Replace the left block with the block at the caret.");
	}

	public final boolean isEnabled() {
		return super.isEnabled() && canTakeBlock(options, true);
	}

	public final void perform() {
		takeBlock(options, true);
	}

	/**
	 * Whether the caret of the source editor (the right one when taking to the left, else the left
	 * one) is in a changed block with a partner, and the target side may be edited.
	 */
	static boolean canTakeBlock(SyncOptions options, boolean toLeft) {
		return findBlock(options, toLeft) != null && isTargetEditable(options, toLeft);
	}

	/**
	 * Replaces the partner of the block at the source editor's caret with that block, if it may.
	 */
	static void takeBlock(SyncOptions options, boolean toLeft) {
		final ContentNode node = findBlock(options, toLeft);
		if (node == null || !isTargetEditable(options, toLeft)) {
			return;
		}
		final SyntaxEditor source = editor(options, !toLeft);
		final SyntaxEditor target = editor(options, toLeft);
		try {
			replaceBlock(source, node, target, node.getPeer());
		} catch (BadLocationException e) {
			throw new DialogException(e);
		}
	}

	private static SyntaxEditor editor(SyncOptions options, boolean left) {
		final DiffItem pane = left ? SyncOptions.accessLeftPane(options) : SyncOptions.accessRightPane(options);
		return pane.getEditor();
	}

	private static boolean isTargetEditable(SyncOptions options, boolean toLeft) {
		final NodeValue diff = options.getCurrentDiff();
		return diff != null && (toLeft ? diff.isLeftEditable() : diff.isRightEditable());
	}

	/**
	 * The block holding the source editor's caret, when it has a partner on the target side.
	 */
	private static ContentNode findBlock(SyncOptions options, boolean toLeft) {
		final SyntaxEditor source = editor(options, !toLeft);
		final EditorResult line = source.getDocumentModel().getRootElement().findElement(source.getCaretPosition());
		if (line == null || !(line.getNode() instanceof ContentNode)) {
			return null;
		}
		final ContentNode node = (ContentNode) line.getNode();
		return node.getPeer() != null && node.getKind() != NodeKind.MATCHING ? node : null;
	}

	/**
	 * Replaces the lines of the target block with those of the source block, keeping the line
	 * breaks around them.
	 */
	static void replaceBlock(SyntaxEditor source, ContentNode sourceNode, SyntaxEditor target, ContentNode targetNode)
			throws BadLocationException {
		final ViewModel sourceLines = source.getDocumentModel().getViewModel();
		final ViewModel targetLines = target.getDocumentModel().getViewModel();
		final Document sourceText = source.getDocument();
		final Document targetText = target.getDocument();
		final Match from = MatchLookup.findMatch(sourceNode, sourceLines);
		final Match to = MatchLookup.findMatch(targetNode, targetLines);
		final String text = from == null ? null
				: sourceText.getText(from.getFirst().getStartOffset(),
						from.getSecond().getEndOffset() - from.getFirst().getStartOffset());
		if (to != null) {
			final int start = to.getFirst().getStartOffset();
			final int end = to.getSecond().getEndOffset();
			if (text != null) {
				targetText.remove(start, end - start);
				targetText.insertString(start, text, null);
			} else if (end < targetText.getLength()) {
				// the line break after the block goes with it
				targetText.remove(start, end - start + 1);
			} else {
				final int from0 = Math.max(0, start - 1);
				targetText.remove(from0, end - from0);
			}
		} else if (text != null) {
			final Entry next = Matcher.leftEntryFrom(targetNode, targetLines);
			if (next != null) {
				targetText.insertString(next.getStartOffset(), text + "\n", null);
			} else if (targetText.getLength() > 0) {
				targetText.insertString(targetText.getLength(), "\n" + text, null);
			} else {
				targetText.insertString(0, text, null);
			}
		}
	}
}
