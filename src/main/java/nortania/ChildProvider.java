package nortania;

import java.util.List;

/**
 * Gives the children of a node of a tree.
 */
public interface ChildProvider {

    /**
     * The children in order; empty for a leaf.
     */
    List getChildren(Object node);
}
