package nortania;

/**
 * The block of lines a node of a comparison covers on one side.
 */
public final class BlockNode {

    private final DiffNode node;
    private final Match lines;

    public BlockNode(DiffNode node, Match lines) {
        this.node = (DiffNode) Preconditions.checkNotNull(node);
        this.lines = (Match) Preconditions.checkNotNull(lines);
    }

    public final DiffNode getNode() {
        return node;
    }

    /**
     * The first and the last line of the block.
     */
    public final Match getLines() {
        return lines;
    }
}
