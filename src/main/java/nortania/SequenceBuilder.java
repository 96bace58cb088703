package nortania;

/**
 * Makes the nodes a side of a comparison is split into by the diff, each in the side's node row:
 * runs of equal lines, modified lines, and the lines only one side has (the side with the lines
 * gets a deletion, the empty side an insertion). A session keeps one builder per side.
 */
public final class SequenceBuilder {

    private final boolean left;

    public SequenceBuilder(boolean left) {
        this.left = left;
    }

    /**
     * The node of a run of equal lines between two differences.
     */
    public static ContentNode createRoot(ImageUtil document) {
        return new ContentNode(document, LineDecorator.EQUALS_STYLE);
    }

    public static ContentNode createUnchanged(ImageUtil document) {
        return new ContentNode(document, LineDecorator.EQUALS_STYLE);
    }

    public static ContentNode createModified(ImageUtil document) {
        return new ContentNode(document, LineDecorator.TILDE_STYLE);
    }

    /**
     * The empty side of lines only the other side has.
     */
    public static ContentNode createInsertion(ImageUtil document) {
        return new ContentNode(document, LineDecorator.PLUS_STYLE);
    }

    /**
     * The side of lines the other side does not have.
     */
    public static ContentNode createDeletion(ImageUtil document) {
        return new ContentNode(document, LineDecorator.MINUS_STYLE);
    }

    public final String toString() {
        return left ? "left sequence" : "right sequence";
    }
}
