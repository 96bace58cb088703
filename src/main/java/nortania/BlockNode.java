package nortania;

/**
 * The block of lines a node of a comparison covers on one side.
 */
public final class BlockNode {

    private final DiffNode node;

    public BlockNode(DiffNode node, Match lines) {
        this.node = (DiffNode) Preconditions.checkNotNull(node);
        Preconditions.checkNotNull(lines);
    }

    public final DiffNode getNode() {
        return node;
    }
}
