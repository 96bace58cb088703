package nortania;

/**
 * The content of a side of a file comparison whose text is read from a file.
 */
final class NodeBuilder extends DocumentSource {

    NodeBuilder(boolean left, SinkModel sinkModel) {
        super(left, sinkModel);
    }

    public final String toString() {
        return isLeft() ? "left file" : "right file";
    }
}
