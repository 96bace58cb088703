package nortania;

/**
 * A node of a row of nodes under a common parent, at a fixed index of that row.
 */
public interface TreeNode {

	int getIndex();

	/**
	 * Nodes are the same only by identity.
	 */
	boolean isSameAs(TreeNode node);
}
