package nortania;

import java.awt.Rectangle;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

/**
 * The item shown in a dual pane preview and the way from difference to difference through the
 * items: the changed blocks (Hunks) of the shown item, then those of the next or previous item that
 * may be taken.
 */
public abstract class SelectionTracker {

	private final DualPaneView view;
	private Object selection;
	/**
	 * The changed block of the selection last moved to; -1 before the first.
	 */
	private int blockIndex = -1;

	protected SelectionTracker(DualPaneView view) {
		this.view = (DualPaneView) Preconditions.checkNotNull(view);
	}

	/**
	 * Shows that the item (null: none) is the selection now; block is the changed block in it, if
	 * known.
	 */
	protected abstract void applyItem(Object item, DiffBlock block);

	/**
	 * The changed blocks (Hunks) of the item, or null while they are not known.
	 */
	protected abstract List itemsFor(Object item);

	/**
	 * The items in their order.
	 */
	public abstract List getSelectable();

	public abstract boolean isSelectable(Object item);

	public final Object getSelection() {
		return selection;
	}

	/**
	 * A new item starts before its first changed block, unless keepPosition is set.
	 */
	public void setSelection(Object item, DiffBlock block, boolean keepPosition) {
		if (item != selection && !keepPosition) {
			blockIndex = -1;
		}
		this.selection = item;
		applyItem(item, block);
	}

	public final boolean hasNext() {
		final List blocks = selection != null ? itemsFor(selection) : null;
		if (blocks != null && blockIndex + 1 < blocks.size()) {
			return true;
		}
		return findItem(true) != null;
	}

	public final boolean hasPrevious() {
		final List blocks = selection != null ? itemsFor(selection) : null;
		if (blocks != null && blockIndex > 0 && blockIndex - 1 < blocks.size()) {
			return true;
		}
		return findItem(false) != null;
	}

	/**
	 * Goes to the next changed block of the selection, or to the first one of the next item.
	 */
	public final void selectNext() {
		final List blocks = selection != null ? itemsFor(selection) : null;
		if (blocks != null && blockIndex + 1 < blocks.size()) {
			blockIndex++;
			showBlock((Hunk) blocks.get(blockIndex));
			return;
		}
		final Object next = findItem(true);
		if (next != null) {
			setSelection(next, null, false);
			final List nextBlocks = itemsFor(next);
			if (nextBlocks != null && !nextBlocks.isEmpty()) {
				blockIndex = 0;
				showBlockLater((Hunk) nextBlocks.get(0));
			}
		}
	}

	/**
	 * Goes to the previous changed block of the selection, or to the last one of the previous item.
	 */
	public final void selectPrevious() {
		final List blocks = selection != null ? itemsFor(selection) : null;
		if (blocks != null && blockIndex > 0 && blockIndex - 1 < blocks.size()) {
			blockIndex--;
			showBlock((Hunk) blocks.get(blockIndex));
			return;
		}
		final Object previous = findItem(false);
		if (previous != null) {
			setSelection(previous, null, false);
			final List previousBlocks = itemsFor(previous);
			if (previousBlocks != null && !previousBlocks.isEmpty()) {
				blockIndex = previousBlocks.size() - 1;
				showBlockLater((Hunk) previousBlocks.get(blockIndex));
			}
		}
	}

	/**
	 * The next (or previous) item after the selection that may be taken and has changed blocks, or
	 * whose blocks are not known yet.
	 */
	private Object findItem(boolean forward) {
		final List items = getSelectable();
		final int current = selection != null ? items.indexOf(selection) : -1;
		int index = forward ? current + 1 : (current < 0 ? items.size() - 1 : current - 1);
		for (; index >= 0 && index < items.size(); index += forward ? 1 : -1) {
			final Object item = items.get(index);
			if (!isSelectable(item)) {
				continue;
			}
			final List blocks = itemsFor(item);
			if (blocks == null || !blocks.isEmpty()) {
				return item;
			}
		}
		return null;
	}

	/**
	 * The preview of a newly selected item is loaded first, so its block is shown afterwards.
	 */
	private void showBlockLater(Hunk hunk) {
		SwingUtilities.invokeLater(new ShowBlock(this, hunk));
	}

	/**
	 * Scrolls both panes to the lines of the block and puts the carets there.
	 */
	final void showBlock(Hunk hunk) {
		showLine(view.getLeftPane().getEditor(), hunk.getLeftStart());
		showLine(view.getRightPane().getEditor(), hunk.getRightStart());
	}

	private static void showLine(SyntaxEditor editor, int line) {
		final Element root = editor.getDocument().getDefaultRootElement();
		if (root.getElementCount() == 0) {
			return;
		}
		final int index = Math.max(0, Math.min(line, root.getElementCount() - 1));
		final int offset = root.getElement(index).getStartOffset();
		try {
			editor.setCaretPosition(offset);
			final Rectangle rect = editor.modelToView(offset);
			if (rect != null) {
				editor.scrollRectToVisible(rect);
			}
		} catch (BadLocationException e) {
			// the document changed meanwhile; the block is shown on the next move
		} catch (IllegalArgumentException e) {
			// an offset outside the document, likewise
		}
	}

	private static final class ShowBlock implements Runnable {
		private final SelectionTracker tracker;
		private final Hunk hunk;

		ShowBlock(SelectionTracker tracker, Hunk hunk) {
			this.tracker = tracker;
			this.hunk = hunk;
		}

		public final void run() {
			tracker.showBlock(hunk);
		}
	}
}
