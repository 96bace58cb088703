package nortania;

import java.util.List;

/**
 * How the nodes of a tree are made from values and filled with the values of their children.
 */
public interface NodeModel {

	/**
	 * The values of the children of the node, in their order.
	 */
	List getChildren(BranchNode node);

	BranchNode createNode(Object value);

	/**
	 * Gives the node a new value; false when the node cannot take it.
	 */
	boolean setValue(BranchNode node, Object value);

	void insertChild(BranchNode node, int index, BranchNode child);

	void attachChild(BranchNode node, BranchNode child);

	/**
	 * Orders the value of the node against a value, as the children are ordered.
	 */
	int compare(BranchNode node, Object value);
}
