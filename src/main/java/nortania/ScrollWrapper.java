package nortania;

/**
 * Scroll pane around a file tree; the viewport takes the tree's background.
 */
public final class ScrollWrapper extends CustomScrollPane {

    public ScrollWrapper(FileTree tree) {
        Preconditions.checkNotNull(tree);
        setViewportView(tree);
        getViewport().setBackground(tree.getBackground());
    }
}
