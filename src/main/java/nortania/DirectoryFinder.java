package nortania;

import java.util.Iterator;

/**
 * Finds a compared folder of a comparison tree by its path.
 */
public final class DirectoryFinder {

	private DirectoryFinder() {
	}

	/**
	 * The folder with the given path below the root, or null if the tree has none (a folder may
	 * have been left out because nothing in it matched the filter). A null path stands for the root.
	 */
	public static DirectoryNode find(Comparison root, RelativePath path) {
		Preconditions.checkNotNull(root);
		final Comparison folder = findFolder(root, path);
		return folder != null ? new DirectoryNode(folder) : null;
	}

	private static Comparison findFolder(Comparison root, RelativePath path) {
		if (path == null || path.isRoot()) {
			return root;
		}
		final Comparison parent = findFolder(root, path.getParent());
		if (parent == null) {
			return null;
		}
		for (final Iterator it = parent.getChildren().iterator(); it.hasNext();) {
			final Comparison child = (Comparison) it.next();
			if (Equality.areEqual(child.getPath().getName(), path.getName())) {
				return child;
			}
		}
		return null;
	}
}
