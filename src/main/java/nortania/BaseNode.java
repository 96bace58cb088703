package nortania;

/**
 * The root node of the lines of one side: lines read into the side are attached to it until the
 * comparison splits them into blocks.
 */
public interface BaseNode {

	/**
	 * The row of nodes of the side's document, or null once the node is detached.
	 */
	ImageUtil getParent();
}
