package nortania;

import javax.swing.tree.TreeSelectionModel;

/**
 * A tree whose selection can be read. Every JTree subclass meets it.
 */
public interface SelectionTree {

    TreeSelectionModel getSelectionModel();
}
