package nortania;

/**
 * Two roles. Made with a root element it is the root element of a settings document, as read by
 * ObjectGraphReader. Made with a side flag it is the content of one side of a text comparison:
 * the blocks of the comparison are indexed by it, and getRoot gives the root node of a side's
 * node row.
 */
public class DocumentSource {
	private final Element rootElement;
	private final boolean left;
	private final SinkModel sinkModel;

	public DocumentSource(Element rootElement) {
		Preconditions.checkNotNull(rootElement);
		this.rootElement = rootElement;
		this.left = false;
		this.sinkModel = null;
	}

	public DocumentSource(boolean left, SinkModel sinkModel) {
		this.rootElement = null;
		this.left = left;
		this.sinkModel = (SinkModel) Preconditions.checkNotNull(sinkModel);
	}

	public final Element getRootElement() {
		return rootElement;
	}

	/**
	 * True for the content of the left side.
	 */
	public final boolean isLeft() {
		return left;
	}

	public final SinkModel getSinkModel() {
		return sinkModel;
	}

	/**
	 * The first node of the row; a row without nodes gets a new root node of unchanged lines.
	 */
	public static ContentNode getRoot(ImageUtil document) {
		final ChildNode first = document.firstChild();
		if (first instanceof ContentNode) {
			return (ContentNode) first;
		}
		return new ContentNode(document, LineDecorator.EQUALS_STYLE);
	}
}
