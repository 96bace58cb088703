package nortania;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;

/**
 * A run of whole lines of one text of a three-way merge (the left, right or merged text), or the
 * whole text. The run follows edits of its text elsewhere. Its text is written in the encoding of
 * the file it comes from, so a whole-text run also serves to save that file.
 */
public final class Filter implements WriterFactory, TreeValue, SelectionValue {

	private final Document document;
	private final String encoding;
	private final FilterStatus status;
	/** Where the first line starts; null when the run lies behind the last line. */
	private final Position start;
	/** Where the line after the run starts; null when the run reaches the end of the text. */
	private final Position end;
	private BasePair pair;

	/**
	 * The whole text; a null encoding is the platform's one.
	 */
	public Filter(Document document, String encoding) {
		this(document, encoding, 0, lineCount(document), FilterStatus.UNCHANGED);
	}

	/**
	 * The lines from startLine to endLine (not included); with both equal, the place before
	 * startLine.
	 */
	public Filter(Document document, String encoding, int startLine, int endLine, FilterStatus status) {
		Preconditions.checkNotNull(document);
		Preconditions.checkNotNull(status);
		Preconditions.checkArgument(0 <= startLine && startLine <= endLine && endLine <= lineCount(document), "");
		this.document = document;
		this.encoding = encoding;
		this.status = status;
		this.start = positionOfLine(document, startLine);
		this.end = positionOfLine(document, endLine);
	}

	public final FilterStatus getStatus() {
		return status;
	}

	/**
	 * The block pair this run belongs to; null for a whole text.
	 */
	public final TreeValue getChild() {
		return pair;
	}

	public final Document getDocument() {
		return document;
	}

	public final String getEncoding() {
		return encoding;
	}

	public final int getStartLine() {
		return start == null ? lineCount(document) : lineOf(start);
	}

	/**
	 * The line after the run.
	 */
	public final int getEndLine() {
		return end == null ? lineCount(document) : lineOf(end);
	}

	public final int getLineCount() {
		return Math.max(0, getEndLine() - getStartLine());
	}

	/**
	 * True when the line is in the run; an empty run holds the line it stands before and the one
	 * above.
	 */
	public final boolean containsLine(int line) {
		final int first = getStartLine();
		final int last = getEndLine();
		if (first == last) {
			return line == first || line == first - 1;
		}
		return first <= line && line < last;
	}

	/**
	 * The lines of the run, each ending with a line break.
	 */
	public final String getText() {
		final int length = document.getLength();
		final int a = startOffset();
		final int b = endOffset();
		if (a > length) {
			return "";
		}
		try {
			final String text = document.getText(a, Math.min(b, length) - a);
			return b > length ? text + "\n" : text;
		} catch (BadLocationException e) {
			throw new DialogException(e);
		}
	}

	/**
	 * Replaces the lines of the run by the lines of the text (empty, or lines each ending with a
	 * line break). Returns the offset where the new lines start.
	 */
	public final int replace(String text) {
		Preconditions.checkNotNull(text);
		Preconditions.checkArgument(text.length() == 0 || text.endsWith("\n"), "");
		final int length = document.getLength();
		final int a = startOffset();
		final int b = endOffset();
		try {
			if (b <= length) {
				document.remove(a, b - a);
				document.insertString(a, text, null);
				return a;
			}
			// The run reaches the end of the text, which has no line break after its last line.
			if (a > length) {
				if (text.length() > 0) {
					document.insertString(length, "\n" + text.substring(0, text.length() - 1), null);
				}
				return Math.min(length + 1, document.getLength());
			}
			if (text.length() > 0) {
				document.remove(a, length - a);
				document.insertString(a, text.substring(0, text.length() - 1), null);
				return a;
			}
			final int from = a > 0 ? a - 1 : 0;
			document.remove(from, length - from);
			return from;
		} catch (BadLocationException e) {
			throw new DialogException(e);
		}
	}

	public final Writer createWriter(OutputStream outputStream) throws IOException {
		return encoding == null ? new OutputStreamWriter(outputStream) : new OutputStreamWriter(outputStream, encoding);
	}

	public final String toString() {
		return status + " " + getStartLine() + ".." + getEndLine();
	}

	final void setPair(BasePair pair) {
		this.pair = pair;
	}

	/**
	 * The offset of the first line, or the length plus one behind the last line.
	 */
	private int startOffset() {
		return start == null ? document.getLength() + 1 : start.getOffset();
	}

	private int endOffset() {
		return end == null ? document.getLength() + 1 : end.getOffset();
	}

	private int lineOf(Position position) {
		return document.getDefaultRootElement().getElementIndex(position.getOffset());
	}

	static int lineCount(Document document) {
		return document.getDefaultRootElement().getElementCount();
	}

	private static Position positionOfLine(Document document, int line) {
		if (line >= lineCount(document)) {
			return null;
		}
		final Element element = document.getDefaultRootElement().getElement(line);
		try {
			return document.createPosition(element.getStartOffset());
		} catch (BadLocationException e) {
			throw new DialogException(e);
		}
	}
}
