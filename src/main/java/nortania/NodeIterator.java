package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Goes through a node and all nodes below it, each parent before its children (depth first). A
 * null node gives nothing.
 */
public final class NodeIterator implements Iterator {

	private final List stack = new ArrayList();

	public NodeIterator(BranchNode root) {
		if (root != null) {
			stack.add(root);
		}
	}

	public final boolean hasNext() {
		return !stack.isEmpty();
	}

	public final Object next() {
		if (stack.isEmpty()) {
			throw new NoSuchElementException();
		}
		final BranchNode node = (BranchNode) stack.remove(stack.size() - 1);
		// pushed in reverse, so the first child comes next
		for (int i = node.getChildCount() - 1; i >= 0; i--) {
			stack.add(node.getChildAt(i));
		}
		return node;
	}

	public final void remove() {
		throw new IllegalStateException("nodes are not removed while iterating");
	}
}
