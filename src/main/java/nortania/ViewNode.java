package nortania;

/**
 * A node of a view under which a NodeFactory places the lines it creates.
 */
public interface ViewNode {
}
