/*
 * Tree node that wraps a non-null Content, keeps a mutual link to a peer node, and reaches the
 * MergeSession held by its parent.
 */
package nortania;

/**
 * Tree node that holds a content and is linked to a peer node.
 */
public final class ContentNode extends ChildNode implements ExtendedNode, BaseNode {
    private ContentNode peer;

    private final Content content;

    public ContentNode(ImageUtil parent, Content content) {
        super(parent);
        this.content = (Content) Preconditions.checkNotNull(content);
    }

    public final String toString() {
        return content.toString();
    }

    public final ContentNode getPeer() {
        return peer;
    }

    public final void setPeer(ContentNode n) {
        // Sets the link in both directions, so a.setPeer(b) leaves b.getPeer() == a.
        peer = n;
        peer.peer = this;
    }

    public final Content getContent() {
        return this.content;
    }

    public final NodeKind getKind() {
        return NodeKind.forContent(content);
    }

    public final MergeSession getRoot() {
        // Null for a node without a parent; otherwise the parent's value, cast to MergeSession.
        ImageUtil parent = getParent();
        if (parent != null) {
            return (MergeSession) parent.getValue();
        }

        return null;
    }
}
