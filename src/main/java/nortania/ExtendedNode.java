package nortania;

/**
 * A node of a comparison that knows its kind.
 */
public interface ExtendedNode {

    NodeKind getKind();
}
