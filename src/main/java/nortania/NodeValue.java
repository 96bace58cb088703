/*
 * Holds both sides of a comparison. For each side it keeps a DocumentSource, an EntrySource that
 * turns lines into entries, an ImageUtil document and an editable flag. The constructor makes the
 * two sides share a WrapContext, an EntryCounter and one EntryCollection, and links the right
 * document's root to the left root as its peer. load replaces the text of both sides and then
 * redoes that peer link. An optional IndexListener receives whatever index is passed to setIndex.
 */
package nortania;

import java.util.Iterator;
import java.util.List;

public class NodeValue extends MergeSession {
	private final DocumentSource leftContent;
	private final DocumentSource rightContent;
	private final ImageUtil leftDocument;
	private final ImageUtil rightDocument;
	private final EntrySource leftSource;
	private final EntrySource rightSource;
	private final boolean leftEditable;
	private final boolean rightEditable;
	/**
	 * Both sides' models share this collection, so entries from either side land in the same
	 * place.
	 */
	private final EntryCollection entries = new EntryCollection();
	private IndexListener indexListener;

	public NodeValue(boolean leftVisible, boolean rightVisible, boolean wrapRight, boolean wrapLeft, SinkModel sinkModel) {
		this(new DocumentSource(true, sinkModel), new DocumentSource(false, sinkModel), false, false, wrapRight, wrapLeft, new CharArrayList(), new CharArrayList());
	}

	/**
	 * wrapRight and wrapLeft become the left and right editable flags. leftVisible and
	 * rightVisible choose whether each side gets a wrapping editor.
	 */
	public NodeValue(DocumentSource leftContent, DocumentSource rightContent, boolean leftVisible, boolean rightVisible, boolean wrapRight, boolean wrapLeft, CharLineSource leftLines, CharLineSource rightLines) {
		Preconditions.checkNotNull(leftContent);
		Preconditions.checkNotNull(rightContent);

		this.leftContent = leftContent;
		this.rightContent = rightContent;

		// A single wrap context and a single counter serve both sides.
		WrapContext factory = new WrapContext();
		EntryCounter counter = new EntryCounter();
		this.leftSource = new EntrySource(leftContent, createEditor(factory, leftVisible), leftLines, counter);
		this.leftDocument = new ImageUtil(this);

		this.rightSource = new EntrySource(rightContent, createEditor(factory, rightVisible), rightLines, counter);
		this.rightDocument = new ImageUtil(this);

		this.leftEditable = wrapRight;
		this.rightEditable = wrapLeft;

		ContentNode leftRoot = DocumentSource.getRoot(this.leftDocument);
		ContentNode rightRoot = DocumentSource.getRoot(this.rightDocument);
		// This is the same link that load makes after refilling.
		rightRoot.setPeer(leftRoot);

		this.leftSource.getModel().setEntries(this.entries);
		this.rightSource.getModel().setEntries(this.entries);
	}

	public ImageUtil getLeftDocument() {
		return this.leftDocument;
	}

	public EntrySource getLeftSource() {
		return this.leftSource;
	}

	public EntrySource getRightSource() {
		return this.rightSource;
	}

	public DocumentSource getLeftContent() {
		return this.leftContent;
	}

	public DocumentSource getRightContent() {
		return this.rightContent;
	}

	public ImageUtil getRightDocument() {
		return this.rightDocument;
	}

	public boolean isLeftEditable() {
		return this.leftEditable;
	}

	public boolean isRightEditable() {
		return this.rightEditable;
	}

	public EntryCollection getEntries() {
		return this.entries;
	}

	/**
	 * Does nothing while no listener is set.
	 */
	public void setIndex(int index) {
		if (this.indexListener != null)
			this.indexListener.onIndex(index);
	}

	public void setIndexListener(IndexListener listener) {
		this.indexListener = listener;
	}

	/**
	 * Both lists must hold Strings. Each side is cleared and rebuilt, so the previous text is
	 * dropped.
	 */
	public void load(List leftLines, List rightLines) {
		ContentNode leftRoot = fill(this.leftSource, leftLines, this.leftDocument, this.leftContent);
		ContentNode rightRoot = fill(this.rightSource, rightLines, this.rightDocument, this.rightContent);
		rightRoot.setPeer(leftRoot);
	}

	private static DocumentEditor createEditor(WrapContext factory, boolean wrap) {
		if (wrap)
			return WrapEditorFactory.create(factory);
		return PlainEditorFactory.getInstance();
	}

	/**
	 * The source's model is cleared before the document. Lines are then added in list order under
	 * the document's root.
	 */
	private static ContentNode fill(EntrySource source, List lines, ImageUtil document, DocumentSource content) {
		source.getModel().clear();
		document.clear();
		ContentNode root = DocumentSource.getRoot(document);
		Iterator it = lines.iterator();
		while (it.hasNext()) {
			String line = (String)it.next();
			// Only one trailing newline is removed: "a\n" becomes "a", while "a\r\n" becomes
			// "a\r".
			if (line.endsWith("\n")) {
				line = line.substring(0, line.length() - 1);
			}
			source.addLine(line, root);
		}
		return root;
	}
}
