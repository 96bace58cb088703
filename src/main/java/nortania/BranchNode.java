package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree node with an ordered list of child nodes. A plain instance serves as an empty root.
 */
public class BranchNode implements TreeNode {

    private final List children = new ArrayList();
    private BranchNode parent;

    public BranchNode() {
    }

    /**
     * Adds the child at the end. A child that still has another parent is taken from it first.
     */
    protected void appendChild(BranchNode child) {
        insertChild(children.size(), child);
    }

    protected void insertChild(int index, BranchNode child) {
        Preconditions.checkNotNull(child);
        if (child.parent != null) {
            child.parent.children.remove(child);
        }
        children.add(index, child);
        child.parent = this;
    }

    /**
     * Detaches every child; the children keep their own subtrees.
     */
    public final void clearChildren() {
        for (int i = 0; i < children.size(); i++) {
            ((BranchNode) children.get(i)).parent = null;
        }
        children.clear();
    }

    /**
     * Path from the topmost ancestor down to this node.
     */
    public final TreePath getTreePath() {
        List path = new ArrayList();
        for (BranchNode node = this; node != null; node = node.parent) {
            path.add(0, node);
        }
        return new TreePath(path.toArray());
    }

    public final TreeNode getChildAt(int childIndex) {
        return (TreeNode) children.get(childIndex);
    }

    public final int getChildCount() {
        return children.size();
    }

    public final TreeNode getParent() {
        return parent;
    }

    public final int getIndex(TreeNode node) {
        return children.indexOf(node);
    }

    public boolean getAllowsChildren() {
        return true;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public final Enumeration children() {
        return Collections.enumeration(new ArrayList(children));
    }
}
