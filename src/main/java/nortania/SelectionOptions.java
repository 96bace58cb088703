package nortania;

/**
 * Editing behaviour of a text editor, kept as a client property of the editor (see
 * SyntaxEditor.findSettings) and asked by its text actions.
 */
public interface SelectionOptions {

    /**
     * Whether caret moves stop at the bounds of the current line.
     */
    boolean canPaste();

    /**
     * Whether a new line takes over the indentation of the current one.
     */
    boolean canDelete();

    /**
     * Whether the indentation is taken from the nearest line above that is not blank.
     */
    boolean canSelectAll();

    /**
     * Whether the blanks around the caret are replaced by the new line.
     */
    boolean canMerge();
}
