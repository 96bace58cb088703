package nortania;

import java.util.List;

/**
 * A node of the balanced (AVL) tree that keeps a LineSequence. Each node knows its subtree, so its
 * index in the sequence follows from the tree. Searches are steered by a Sorter: a negative rank
 * means the wanted place lies before the node, a positive rank after it, zero at the node.
 */
public abstract class SequenceNode implements RankedEntry, Value {

    private SequenceNode left;
    private SequenceNode right;
    private SequenceNode parent;
    private int size = 1;
    private int height = 1;
    private boolean attached;

    protected SequenceNode() {
    }

    /**
     * The text position of the node, or null if it has none.
     */
    public abstract TextPosition getPosition();

    public final boolean isAttached() {
        return attached;
    }

    public final void setAttached(boolean attached) {
        this.attached = attached;
    }

    /**
     * The position of this node in its sequence, counted from 0.
     */
    public int getIndex() {
        int index = sizeOf(left);
        for (SequenceNode node = this; node.parent != null; node = node.parent) {
            if (node.parent.right == node) {
                index += sizeOf(node.parent.left) + 1;
            }
        }
        return index;
    }

    /**
     * Searches from this node down. Without a match, side null gives null, FALSE the nearest node
     * before the wanted place and TRUE the nearest node after it (either may be null).
     */
    public final SequenceNode find(Sorter sorter, Boolean side) {
        SequenceNode before = null;
        SequenceNode after = null;
        SequenceNode node = this;
        while (node != null) {
            final int rank = sorter.rank(node);
            if (rank == 0) {
                return node;
            }
            if (rank < 0) {
                after = node;
                node = node.left;
            } else {
                before = node;
                node = node.right;
            }
        }
        if (side == null) {
            return null;
        }
        return side.booleanValue() ? after : before;
    }

    /**
     * Inserts the node into the tree with this root, before the first node whose rank is not
     * positive. Returns the new root.
     */
    public final SequenceNode insert(SequenceNode node, Sorter sorter) {
        node.left = null;
        node.right = null;
        node.parent = null;
        node.size = 1;
        node.height = 1;
        final SequenceNode root = insert(this, node, sorter);
        root.parent = null;
        return root;
    }

    private static SequenceNode insert(SequenceNode root, SequenceNode node, Sorter sorter) {
        if (root == null) {
            return node;
        }
        if (sorter.rank(root) <= 0) {
            root.setLeft(insert(root.left, node, sorter));
        } else {
            root.setRight(insert(root.right, node, sorter));
        }
        return balance(root);
    }

    /**
     * Removes the node whose rank is zero from the tree with this root and puts it into the
     * holder (which stays unchanged when there is none). Returns the new root, null for an empty
     * tree.
     */
    public final SequenceNode remove(Sorter sorter, ValueHolder2 removed) {
        final SequenceNode root = remove(this, sorter, removed);
        if (root != null) {
            root.parent = null;
        }
        return root;
    }

    private static SequenceNode remove(SequenceNode root, Sorter sorter, ValueHolder2 removed) {
        if (root == null) {
            return null;
        }
        final int rank = sorter.rank(root);
        if (rank < 0) {
            root.setLeft(remove(root.left, sorter, removed));
        } else if (rank > 0) {
            root.setRight(remove(root.right, sorter, removed));
        } else {
            removed.setValue(root);
            final SequenceNode replacement = join(root.left, root.right);
            root.left = null;
            root.right = null;
            root.parent = null;
            root.size = 1;
            root.height = 1;
            return replacement;
        }
        return balance(root);
    }

    private static SequenceNode join(SequenceNode left, SequenceNode right) {
        if (left == null) {
            return right;
        }
        if (right == null) {
            return left;
        }
        final SequenceNode[] first = new SequenceNode[1];
        final SequenceNode rest = removeFirst(right, first);
        first[0].setLeft(left);
        first[0].setRight(rest);
        return balance(first[0]);
    }

    private static SequenceNode removeFirst(SequenceNode root, SequenceNode[] first) {
        if (root.left == null) {
            first[0] = root;
            return root.right;
        }
        root.setLeft(removeFirst(root.left, first));
        return balance(root);
    }

    /**
     * Hands the nodes with index from to to (both included) to the collector, in order.
     */
    public final void visitRange(ResultCollector collector, int from, int to) {
        visitRange(collector, from, to, 0);
    }

    private void visitRange(ResultCollector collector, int from, int to, int offset) {
        final int index = offset + sizeOf(left);
        if (left != null && from < index) {
            left.visitRange(collector, from, to, offset);
        }
        if (from <= index && index <= to) {
            collector.addResult(this);
        }
        if (right != null && to > index) {
            right.visitRange(collector, from, to, index + 1);
        }
    }

    /**
     * Adds the nodes of this subtree to the list, in order.
     */
    public final void collectNodes(List result) {
        if (left != null) {
            left.collectNodes(result);
        }
        result.add(this);
        if (right != null) {
            right.collectNodes(result);
        }
    }

    /**
     * Adds one StringBuffer per node of this subtree to the lines, in order, indented by depth.
     * Subtrees below maxDepth are shown as "...".
     */
    public final void dump(List lines, int depth, int indexOffset, int maxDepth, boolean withIndex) {
        final StringBuffer indent = new StringBuffer();
        for (int i = 0; i < depth; i++) {
            indent.append("  ");
        }
        if (depth > maxDepth) {
            lines.add(indent.append("..."));
            return;
        }
        final int index = indexOffset + sizeOf(left);
        if (left != null) {
            left.dump(lines, depth + 1, indexOffset, maxDepth, withIndex);
        }
        final StringBuffer line = new StringBuffer(indent.toString());
        if (withIndex) {
            line.append(index).append(": ");
        }
        lines.add(line.append(this));
        if (right != null) {
            right.dump(lines, depth + 1, index + 1, maxDepth, withIndex);
        }
    }

    private void setLeft(SequenceNode node) {
        left = node;
        if (node != null) {
            node.parent = this;
        }
    }

    private void setRight(SequenceNode node) {
        right = node;
        if (node != null) {
            node.parent = this;
        }
    }

    private static int sizeOf(SequenceNode node) {
        return node == null ? 0 : node.size;
    }

    private static int heightOf(SequenceNode node) {
        return node == null ? 0 : node.height;
    }

    private static void update(SequenceNode node) {
        node.size = 1 + sizeOf(node.left) + sizeOf(node.right);
        node.height = 1 + Math.max(heightOf(node.left), heightOf(node.right));
    }

    private static SequenceNode balance(SequenceNode node) {
        update(node);
        final int difference = heightOf(node.left) - heightOf(node.right);
        if (difference > 1) {
            if (heightOf(node.left.left) < heightOf(node.left.right)) {
                node.setLeft(rotateLeft(node.left));
            }
            return rotateRight(node);
        }
        if (difference < -1) {
            if (heightOf(node.right.right) < heightOf(node.right.left)) {
                node.setRight(rotateRight(node.right));
            }
            return rotateLeft(node);
        }
        return node;
    }

    private static SequenceNode rotateRight(SequenceNode node) {
        final SequenceNode top = node.left;
        top.parent = node.parent;
        node.setLeft(top.right);
        top.setRight(node);
        update(node);
        update(top);
        return top;
    }

    private static SequenceNode rotateLeft(SequenceNode node) {
        final SequenceNode top = node.right;
        top.parent = node.parent;
        node.setRight(top.left);
        top.setLeft(node);
        update(node);
        update(top);
        return top;
    }
}
