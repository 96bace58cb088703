package nortania;

/**
 * Holds the tree and the table of a tree-table view.
 */
public interface TableHolder {

    TreeComponent getTree();

    ComparisonTable getTable();
}
