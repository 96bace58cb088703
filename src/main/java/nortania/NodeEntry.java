package nortania;

/**
 * Where the lines of a side are loaded to: the node row of the side's document and the root node
 * the lines are attached to.
 */
public final class NodeEntry {

	private final ImageUtil document;
	private final ContentNode root;

	/**
	 * The root must be a node of the document.
	 */
	public NodeEntry(ImageUtil document, BaseNode root) {
		this.document = (ImageUtil) Preconditions.checkNotNull(document);
		Preconditions.checkNotNull(root);
		Preconditions.checkArgument(root.getParent() == document, "root is not a node of the document");
		this.root = (ContentNode) root;
	}

	public final ImageUtil getDocument() {
		return document;
	}

	public final ContentNode getRoot() {
		return root;
	}
}
