package nortania;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel that shows the component of the node selected in a tree of labeled components. With no
 * node selected it is empty.
 */
public final class SelectionOwner extends JPanel {

    private LabeledComponent current;

    public SelectionOwner(FileTree tree) {
        super(new BorderLayout());
        Preconditions.checkNotNull(tree);
        tree.addTreeSelectionListener(new TreeSelectionHandler(this, tree));
    }

    private void showNode(LabeledComponent node) {
        if (node == current) {
            return;
        }
        current = node;
        removeAll();
        if (node != null) {
            JComponent component = LabeledComponent.getComponent(node);
            if (component != null) {
                add(component, BorderLayout.CENTER);
            }
        }
        revalidate();
        repaint();
    }

    static void onSelectionChanged(SelectionOwner owner, LabeledComponent node) {
        owner.showNode(node);
    }
}
