package nortania;

/**
 * What a node of a comparison stands for: lines equal on both sides, lines changed between the
 * sides, or lines only one side has.
 */
public final class NodeKind {

    public static final NodeKind MATCHING = new NodeKind("matching");
    public static final NodeKind MODIFIED = new NodeKind("modified");
    public static final NodeKind INSERTED = new NodeKind("inserted");
    public static final NodeKind DELETED = new NodeKind("deleted");

    private final String name;

    private NodeKind(String name) {
        this.name = name;
    }

    /**
     * The kind of a node with the given content style (see the LineDecorator styles); an unknown
     * style counts as matching.
     */
    public static NodeKind forContent(Content content) {
        if (LineDecorator.TILDE_STYLE.equals(content)) {
            return MODIFIED;
        }
        if (LineDecorator.PLUS_STYLE.equals(content)) {
            return INSERTED;
        }
        if (LineDecorator.MINUS_STYLE.equals(content)) {
            return DELETED;
        }
        return MATCHING;
    }

    public final String toString() {
        return name;
    }
}
