package nortania;

/**
 * One line of a comparison view: the entry a view model holds at a line index. Entry
 * implements it; the view model, the matches and the painters hand lines around as this type.
 */
public interface EditorResult {

    /**
     * Index of the line in its view model.
     */
    int getIndex();

    /**
     * Document offset of the first character of the line.
     */
    int getStartOffset();

    /**
     * Same as getStartOffset; the caret code adds column counts to it.
     */
    int getOffset();

    /**
     * Number of characters (columns) of the line.
     */
    int getLength();

    /**
     * Vertical position of the line, as the caret point reports it.
     */
    int getY();

    /**
     * The source node the line shows. Consecutive lines of one node return the same object.
     */
    ChildNode getLine();

    /**
     * The node the line is attached to, the same node getLine returns.
     */
    ChildNode getNode();

    /**
     * Attaches the line to the given node, which getNode and getLine return from then on.
     */
    void attach(ContentNode node);
}
