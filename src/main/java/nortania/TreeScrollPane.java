package nortania;

/**
 * The scroll pane of the folder tree: the tree is scrolled, the scroll bars take no focus, and the
 * tree fills the view's width.
 */
public final class TreeScrollPane extends NonFocusScrollPane {

	public TreeScrollPane(AppTree tree) {
		super((AppTree) Preconditions.checkNotNull(tree));
		getViewport().setBackground(tree.getBackground());
	}
}
