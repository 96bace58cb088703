package nortania;

/**
 * A node of one side of a comparison: its content, the node of the other side it is linked to,
 * and the session it belongs to.
 */
public interface DiffNode {

    /**
     * The linked node of the other side, or null.
     */
    ChildNode getPeer();

    Content getContent();

    /**
     * The session the node's row belongs to; null while the node has no parent.
     */
    MergeSession getRoot();
}
