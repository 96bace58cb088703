/*
 * Swing panel around a FileTree that is driven by a RefreshableModel. The constructor builds and
 * configures the tree, then creates the actions and the selection tracker; BrowseAction receives
 * both that tracker and the AppContext. A file comes in from setFile or from a clipboard paste and
 * goes straight into the model. getSelectedFile reads the file back from the single selected node.
 * createPopupMenu attaches a popup of the actions and returns the tree inside a scroll wrapper for
 * embedding.
 */
package nortania;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;

public final class FileTreePanel {

    private final RefreshableModel fileState;
    private final FileTree tree;
    private final TreeSelectionTracker selection;
    private final CommandAction newAction;
    private final CommandAction refreshAction;
    private final CommandAction removeAction;
    private final AbstractAction2 browseAction;

    public FileTreePanel(AppContext context) {
        // The model is created before the context is checked and before the tree, because the tree
        // is built on top of it.
        fileState = RefreshableModel.create();
        Preconditions.checkNotNull(context);
        tree = new FileTree(fileState);
        tree.initialize();
        tree.setCellRenderer(new FileCellRenderer());
        tree.setRootVisible(true);
        tree.configure();
        tree.setScrollsOnExpand(true);
        tree.setEditingEnabled(true);
        tree.addTreeWillExpandListener(RootCollapseGuard.INSTANCE);
        // The tree's paste action key is replaced, so the tree's paste keystroke runs PasteAction
        // rather than the default transfer-handler paste.
        tree.getActionMap().put("paste", new PasteAction(this));
        newAction = new ReloadAction2(fileState);
        refreshAction = new ApplyAction(this);
        removeAction = new OpenHomeAction(this);
        // The tracker must exist before BrowseAction, which takes it as a constructor argument.
        selection = new TreeSelectionTracker(tree);
        browseAction = new BrowseAction(this, context, selection);
        selection.setEnabled(true);
    }

    public final boolean isEnabledState() {
        return fileState.isEnabled();
    }

    public final void setEnabledState(boolean enabled) {
        fileState.setEnabled(enabled);
    }

    public final File getSelectedFile() {
        // Null when no single node is selected; the cast assumes every selectable node is a
        // FileNode.
        final FileNode node = (FileNode) selection.getSingleSelection();
        if (node == null) {
            return null;
        }
        return node.getFile();
    }

    public final CommandAction getAddAction() {
        return newAction;
    }

    public final CommandAction getRefreshAction() {
        return removeAction;
    }

    public final CommandAction getBrowseAction() {
        return browseAction;
    }

    public final JComponent createPopupMenu() {
        // Each call builds a new action queue and popup holder, so calling this twice replaces the
        // tree's popup and returns a second wrapper around the same tree.
        final ActionQueue queue = new ActionQueue("popup", false);
        queue.add(newAction);
        queue.add(removeAction);
        queue.add(browseAction);
        queue.build();
        // refreshAction is added after build(); it is not in the queue when the menu is built.
        queue.add(refreshAction);
        tree.setPopupHolder(new PopupMenuHolder(queue.getMenuHolder().getPopupMenu()));
        return new ScrollWrapper(tree);
    }

    public final void setFile(File file) {
        fileState.setFile(file);
    }

    public final TreeSelectionTracker getSelection() {
        return selection;
    }

    /**
     * Accepts only clipboard text that names an absolute path and passes it to setFile; a relative
     * name such as "notes.txt", a null value, non-text content or an IOException leaves the panel
     * unchanged.
     */
    static void pasteFromClipboard(FileTreePanel panel) {
        final Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // No requestor is passed because the clipboard contents are only read here.
        final Transferable transferable = systemClipboard.getContents(null);
        if (transferable != null) {
            String fileName;
            try {
                fileName = (String) transferable.getTransferData(DataFlavor.stringFlavor);
                if (fileName == null) {
                    return;
                }
                final File file = new File(fileName);
                if (!file.isAbsolute()) {
                    return;
                }
                panel.setFile(file);
            } catch (UnsupportedFlavorException e) {
                // clipboard holds no text; nothing to paste
            } catch (IOException e) {
                // clipboard content no longer available; nothing to paste
            }
        }
    }
}
