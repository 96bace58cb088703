package nortania;

/**
 * The lines of a text by position: the line at a line index and the line holding a document
 * offset, each null when there is none.
 */
public interface SiblingRef {

	int size();

	Object itemAt(int index);

	Object itemAtOffset(int offset);
}
