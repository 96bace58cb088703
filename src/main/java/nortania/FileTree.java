package nortania;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.ToolTipManager;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree of the file chooser. Its model is the chooser's refreshable file model.
 */
public final class FileTree extends ExtendedTree {

    private PopupMenuHolder popupHolder;

    public FileTree(RefreshableModel model) {
        super(model);
    }

    /**
     * Single selection, tooltips from the renderer, and the popup menu on the popup trigger.
     */
    public final void initialize() {
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        ToolTipManager.sharedInstance().registerComponent(this);
        addMouseListener(new PopupListener(this));
    }

    /**
     * Root handles, and rows as high as their renderer asks.
     */
    public final void configure() {
        setShowsRootHandles(true);
        setRowHeight(0);
    }

    /**
     * Editing stops, keeping the edited value, when another node is selected.
     */
    public final void setEditingEnabled(boolean enabled) {
        setEditable(enabled);
        setInvokesStopCellEditing(enabled);
    }

    public final void setPopupHolder(PopupMenuHolder holder) {
        this.popupHolder = holder;
    }

    /**
     * The row under the mouse is selected before the menu shows.
     */
    private void showPopup(MouseEvent event) {
        if (popupHolder == null) {
            return;
        }
        JPopupMenu menu = popupHolder.getPopupMenu();
        if (menu == null) {
            return;
        }
        TreePath path = getPathForLocation(event.getX(), event.getY());
        if (path != null && !isPathSelected(path)) {
            setSelectionPath(path);
        }
        menu.show(this, event.getX(), event.getY());
    }

    private static final class PopupListener extends MouseAdapter {

        private final FileTree tree;

        PopupListener(FileTree tree) {
            this.tree = tree;
        }

        public final void mousePressed(MouseEvent event) {
            if (event.isPopupTrigger()) {
                tree.showPopup(event);
            }
        }

        public final void mouseReleased(MouseEvent event) {
            if (event.isPopupTrigger()) {
                tree.showPopup(event);
            }
        }
    }
}
