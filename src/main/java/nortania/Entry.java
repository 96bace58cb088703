package nortania;

import java.util.Collections;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;

/**
 * One line of a compared side: where it starts in the side's document (a position that follows
 * edits), the node of the comparison it belongs to, and the inner-line changes found for it. Its
 * text and length are read from the document, so they follow edits too; the text it was made
 * with stands in until the document is known. Entries are numbered across both sides.
 */
public class Entry extends SequenceNode implements NamedItem2 {

	private final String initialText;
	private final Position start;
	private final int number;
	private ContentNode node;
	private Document document;
	private List children;

	public Entry(String text, Position start, int number) {
		this.initialText = (String) Preconditions.checkNotNull(text);
		this.start = (Position) Preconditions.checkNotNull(start);
		this.number = number;
	}

	public final int getNumber() {
		return number;
	}

	/**
	 * The text of the line, without its line break.
	 */
	public final String getName() {
		final Element line = lineElement();
		if (line == null) {
			return initialText;
		}
		try {
			return document.getText(line.getStartOffset(), lengthOf(line));
		} catch (BadLocationException e) {
			throw new DialogException(e);
		}
	}

	/**
	 * The start of the line holding the entry's position; an edit right at the start of the line
	 * may move the position into the line, but not the line's start.
	 */
	public final int getStartOffset() {
		final Element line = lineElement();
		return line == null ? start.getOffset() : line.getStartOffset();
	}

	public final int getOffset() {
		return getStartOffset();
	}

	public final int getLength() {
		final Element line = lineElement();
		return line == null ? initialText.length() : lengthOf(line);
	}

	public final int getEndOffset() {
		return getStartOffset() + getLength();
	}

	/**
	 * The index in a line sequence while the entry is kept in one, else its line index.
	 */
	public final int getIndex() {
		return isAttached() ? super.getIndex() : getLineIndex();
	}

	/**
	 * Index of the line in its document; -1 while the document is not known.
	 */
	public final int getLineIndex() {
		final Document doc = getDocument();
		if (doc == null) {
			return -1;
		}
		return doc.getDefaultRootElement().getElementIndex(start.getOffset());
	}

	/**
	 * The row of the line, as the caret point reports it.
	 */
	public final int getY() {
		return getLineIndex();
	}

	public final ChildNode getLine() {
		return node;
	}

	public final ChildNode getNode() {
		return node;
	}

	public final void attach(ContentNode node) {
		this.node = (ContentNode) Preconditions.checkNotNull(node);
		getDocument();
	}

	/**
	 * The inner-line changes (character ranges) of the line; null when there are none.
	 */
	public final void setChildren(List children) {
		this.children = children;
	}

	public final List getChildren() {
		return children != null ? Collections.unmodifiableList(children) : null;
	}

	public final TextPosition getPosition() {
		return new TextPosition(getStartOffset());
	}

	public String toString() {
		return number + ": " + getName();
	}

	/**
	 * The document of the side the entry's node belongs to, found once through the comparison that
	 * owns the node row.
	 */
	private Document getDocument() {
		if (document == null && node != null && node.getParent() != null) {
			final ImageUtil row = node.getParent();
			if (row.getValue() instanceof NodeValue) {
				final NodeValue value = (NodeValue) row.getValue();
				document = row == value.getLeftDocument() ? (Document) value.getLeftSource()
						: (Document) value.getRightSource();
			}
		}
		return document;
	}

	private Element lineElement() {
		final Document doc = getDocument();
		if (doc == null) {
			return null;
		}
		final Element root = doc.getDefaultRootElement();
		return root.getElement(root.getElementIndex(start.getOffset()));
	}

	/**
	 * The length of the line up to its line break; the last line has none.
	 */
	private int lengthOf(Element line) {
		final int end = Math.min(line.getEndOffset(), document.getLength() + 1) - 1;
		return Math.max(0, end - line.getStartOffset());
	}
}
