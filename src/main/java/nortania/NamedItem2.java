package nortania;

import java.util.List;

/**
 * A line of a compared text as the diff and the panes use it: besides being an EditorResult it
 * tells its line index and end offset, and takes the inner-line changes found for it.
 */
public interface NamedItem2 extends EditorResult {

    /**
     * Index of the line in its document, counted from 0.
     */
    int getLineIndex();

    /**
     * Document offset after the last character of the line.
     */
    int getEndOffset();

    /**
     * The inner-line changes of the line; null when there are none.
     */
    void setChildren(List children);
}
