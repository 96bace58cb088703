/*
 * Base for nodes that register with an optional ImageUtil parent when constructed and keep the
 * index it returns until detach clears both.
 */
package nortania;

public abstract class ChildNode implements TreeNode, DiffNode {

    private ImageUtil parent;
    private int index;

    protected ChildNode(ImageUtil p) {
        parent = p;
        if (parent != null) {
            // A null parent skips registration, so the index stays at the int default of 0, not
            // -1.
            index = parent.register(this);
        }
    }

    public final int getIndex() {
        return index;
    }

    public final boolean isSameAs(TreeNode d) {
        return d == this;
    }

    public final ImageUtil getParent() {
        return parent;
    }

    public final void detach() {
        parent = null;
        index = -1;
    }
}
