package nortania;

import javax.swing.tree.DefaultTreeModel;

/**
 * The model of the folder tree of a directory comparison, together with the tree showing it. The
 * root is a BranchNode; an empty BranchNode stands for no comparison.
 */
public final class TreeModelHolder extends DefaultTreeModel {

	private AppTree tree;

	public TreeModelHolder() {
		super(new BranchNode());
	}

	/**
	 * The tree showing this model; a tree made for the model registers itself here.
	 */
	public final AppTree getTree() {
		return tree;
	}

	public final void setTree(AppTree tree) {
		Preconditions.checkNotNull(tree);
		Preconditions.checkState(this.tree == null || this.tree == tree, "the model is shown by another tree");
		this.tree = tree;
	}

	public final BranchNode getRoot() {
		return (BranchNode) super.getRoot();
	}
}
