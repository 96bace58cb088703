package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A sequence of nodes kept in a tree. The nodes can be looked up by their index or by their position.
 */
final class LineSequence {

	/** The root of the tree. */
	private SequenceNode			root;
	/** The number of nodes in the sequence. */
	private int					count;
	/** The search operator. */
	private final IndexSorter 	ops;
	/** The sorter used to append a node at the end */
	private final Sorter 		emptyMarker;

	/** Creates a new sequence of lines. */
	public LineSequence() {
		// ops is shared and changed by setIndex before each index search, so searches on one
		// sequence must not run at the same time.
		this.ops = new IndexSorter();
		this.emptyMarker = new AppendSorter();
	}

	/**
	 * Returns a text representation for this line sequence.
	 * 
	 * @return the text representation
	 */
	public final String toString() {
		if (root == null) {
			return "()";
		}
		final List list = new ArrayList();
		root.dump(list, 0, 0, 128, true);
		final StringBuffer buffer = new StringBuffer();
		for (final Iterator i = list.iterator(); i.hasNext();) {
			buffer.append((StringBuffer) i.next());
			if (i.hasNext()) {
				buffer.append("\n");
			}
		}
		return buffer.toString();
	}

	/**
	 * Returns the items in this sequence as a list.
	 * 
	 * @return the items in this sequence as a list
	 */
	public final List getItems() {
		final List result = new ArrayList(count);
		// An empty sequence returns a modifiable empty list. Otherwise the list returned cannot be
		// modified.
		if (root == null) {
			return result;
		}
		root.collectNodes(result);
		return Collections.unmodifiableList(result);
	}

	/**
	 * Returns the number of items in this sequence.
	 * 
	 * @return the number of items in this sequence
	 */
	public final int getSize() {
		return count;
	}

	/**
	 * Called to get the node at the requested (logical) index.
	 * 
	 * @param index
	 *            the logical index (row)
	 * 
	 * @return the node at the given index
	 */
	public final SequenceNode getNodeAt(int index) {
		if (root == null) {
			return null;
		}
		ops.setIndex(index);
		return root.find(this.ops, (Boolean) null);
	}

	/**
	 * Returns the sub list of the nodes.
	 * 
	 * @param from
	 *            the starting index
	 * @param to
	 *            the stoping index
	 * 
	 * @return the sub list as a list of internal objects
	 */
	public final List subList(int from, int to) {
		// These checks run before the empty test, so any call on an empty sequence fails the to <
		// count check.
		Preconditions.check(from >= 0 && from <= to, "");
		Preconditions.check(to < count, "");
		if (root == null) {
			return Collections.EMPTY_LIST;
		}
		final List result = new ArrayList(to - from);
		root.visitRange(new ResultCollector(this, result), from, to);
		return result;
	}

	/**
	 * Returns the node matching the given position, searching on the left side. Returns <code>null</code> if there is no such node.
	 * 
	 * @param position
	 *            the position to look up
	 * 
	 * @return a tree node matching the position or <code>null</code>
	 */
	public final SequenceNode findLeft(TextPosition position) {
		Preconditions.checkNotNull(position);
		// Offset -1 never matches; null is returned without searching.
		if (root == null || position.getOffset() == -1) {
			return null;
		}
		final SequenceNode node;
		if ((node = root.find(new PositionSorter(position), Boolean.FALSE)) == null) {
			return null;
		}
		final TextPosition nodeText;
		// The nearest node found is returned only if its position matches the requested one;
		// otherwise the result is null.
		if ((nodeText = node.getPosition()) == null || !nodeText.matches(position)) {
			return null;
		}
		return node;
	}

	/**
	 * Returns the node matching the given position, searching on the right side. Returns <code>null</code> if there is no such node.
	 * 
	 * @param position
	 *            the position to look up
	 * 
	 * @return a tree node matching the position or <code>null</code>
	 */
	public final SequenceNode findRight(TextPosition position) {
		Preconditions.checkNotNull(position);
		if (root == null || position.getOffset() == -1) {
			return null;
		}
		final SequenceNode node;
		if ((node = root.find(new PositionSorter(position), Boolean.TRUE)) == null) {
			return null;
		}
		final TextPosition nodeText;
		if ((nodeText = node.getPosition()) == null || !nodeText.matches(position)) {
			return null;
		}
		return node;
	}

	/**
	 * Returns the node in the tree that is the index.
	 * 
	 * @param index
	 *            the index to get the node
	 * 
	 * @return the node in the tree that is the index
	 */
	public final SequenceNode findByIndex(int index) {
		if (root == null) {
			return null;
		}
		return root.find(new RowSorter(index), (Boolean) null);
	}

	/**
	 * Inserts a new line into the sequence.
	 * 
	 * @param inserted
	 *            the line to insert
	 * @param index
	 *            the index to perform the insert at
	 */
	public final void insert(SequenceNode inserted, int index) {
		// A node may be attached to only one sequence at a time.
		Preconditions.check(!inserted.isAttached(), "");
		inserted.setAttached(true);
		if (root == null) {
			// The first node must go in at index 0.
			Preconditions.check(index == 0, "");
			this.root = inserted;
		} else {
			// Inserting at index count appends through emptyMarker. Any other index is located
			// through ops.
			if (index == count) {
				// The root is reassigned because insert may return a different root node.
				root = (SequenceNode) root.insert(inserted, emptyMarker);
			} else {
				ops.setIndex(index);
				root = (SequenceNode) root.insert(inserted, ops);
			}
		}
		count++;
	}

	/**
	 * Removes the given item from the sequence.
	 * 
	 * @param node
	 *            the line to remove
	 * 
	 * @return <code>true</code> if the line has been actually removed
	 */
	public final boolean remove(SequenceNode node) {
		Preconditions.check(node.isAttached(), "");
		// The node's own current index locates it in the tree.
		final int index = node.getIndex();
		final ValueHolder2 removed = new ValueHolder2();
		ops.setIndex(index);
		root = (SequenceNode) root.remove(this.ops, removed);
		// The node removed at that index must be this very instance.
		Preconditions.check(removed.getValue() == node, "");
		node.setAttached(false);
		count--;
		// The result is always true. A node that is not attached fails the precondition instead.
		return true;
	}

	/** Clears the line sequence. */
	public final void clear() {
		// Every node is detached first so it can be inserted again. This must come before the root
		// is dropped, because getItems walks the tree.
		for (final Iterator i = getItems().iterator(); i.hasNext();) {
			final SequenceNode node = (SequenceNode) i.next();
			node.setAttached(false);
		}
		root = null;
		count = 0;
	}
}
