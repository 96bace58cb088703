package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Directory tree of the chooser, rooted at the directory last set. Children are the
 * subdirectories, read on first use and sorted by name; hidden ones are listed only while the
 * model is enabled. Editing a node's name renames the directory.
 */
public final class RefreshableModel extends ObservableBase implements TreeModel {

	private final List listeners = new ArrayList();
	private DirectoryNode root;

	private RefreshableModel() {
	}

	/**
	 * Starts at the user's home directory.
	 */
	public static RefreshableModel create() {
		final RefreshableModel model = new RefreshableModel();
		model.setFile(new File(System.getProperty("user.home")));
		return model;
	}

	/**
	 * Shows the directory as root; for a file, its directory.
	 */
	public void setFile(File file) {
		Preconditions.checkNotNull(file);
		final File directory = file.isDirectory() || file.getParentFile() == null ? file : file.getParentFile();
		root = new DirectoryNode(directory.getAbsoluteFile(), true);
		fireStructureChanged();
	}

	/**
	 * Forgets what was read from disk, so every directory is read again.
	 */
	public void refresh() {
		root = new DirectoryNode(root.getFile(), true);
		fireStructureChanged();
	}

	/**
	 * Switching the hidden directories on or off reads the tree again.
	 */
	public void setEnabled(boolean enabled) {
		final boolean changed = enabled != isEnabled();
		super.setEnabled(enabled);
		if (changed && root != null) {
			refresh();
		}
	}

	public Object getRoot() {
		return root;
	}

	public Object getChild(Object parent, int index) {
		return ((DirectoryNode) parent).getChildren(isEnabled()).get(index);
	}

	public int getChildCount(Object parent) {
		return ((DirectoryNode) parent).getChildren(isEnabled()).size();
	}

	public boolean isLeaf(Object node) {
		return false;
	}

	public int getIndexOfChild(Object parent, Object child) {
		if (parent == null || child == null) {
			return -1;
		}
		return ((DirectoryNode) parent).getChildren(isEnabled()).indexOf(child);
	}

	/**
	 * Renames the edited directory. A name that is empty, contains a separator or cannot be used on
	 * disk leaves the directory as it is.
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
		final DirectoryNode node = (DirectoryNode) path.getLastPathComponent();
		final String name = newValue != null ? newValue.toString().trim() : "";
		if (node == root || name.length() == 0 || name.indexOf(File.separatorChar) >= 0 || name.indexOf('/') >= 0) {
			return;
		}
		final File target = new File(node.getFile().getParentFile(), name);
		if (target.exists() || !node.getFile().renameTo(target)) {
			return;
		}
		final DirectoryNode parent = (DirectoryNode) path.getParentPath().getLastPathComponent();
		parent.forgetChildren();
		fireStructureChanged(path.getParentPath());
	}

	public void addTreeModelListener(TreeModelListener listener) {
		Preconditions.checkNotNull(listener);
		listeners.add(listener);
	}

	public void removeTreeModelListener(TreeModelListener listener) {
		listeners.remove(listener);
	}

	private void fireStructureChanged() {
		fireStructureChanged(new TreePath(root));
	}

	private void fireStructureChanged(TreePath path) {
		final TreeModelEvent event = new TreeModelEvent(this, path);
		final List copy = new ArrayList(listeners);
		for (final Iterator it = copy.iterator(); it.hasNext();) {
			((TreeModelListener) it.next()).treeStructureChanged(event);
		}
	}

	/**
	 * A directory of the tree.
	 */
	static final class DirectoryNode implements FileNode {
		private final File file;
		private final boolean isRoot;
		private List children;
		private boolean childrenWithHidden;

		DirectoryNode(File file, boolean isRoot) {
			this.file = file;
			this.isRoot = isRoot;
		}

		public String getName() {
			// The root shows its whole path, so the user sees where the tree starts.
			return isRoot ? file.getPath() : file.getName();
		}

		public String getSubName() {
			return null;
		}

		/**
		 * Chooser entries are not compared, so they have no compare status.
		 */
		public CompareStatus getStatus() {
			return null;
		}

		public File getFile() {
			return file;
		}

		void forgetChildren() {
			children = null;
		}

		List getChildren(boolean withHidden) {
			if (children == null || childrenWithHidden != withHidden) {
				children = readChildren(withHidden);
				childrenWithHidden = withHidden;
			}
			return children;
		}

		private List readChildren(boolean withHidden) {
			final List result = new ArrayList();
			final File[] files = file.listFiles();
			if (files == null) {
				return result;
			}
			Arrays.sort(files, new NameComparator());
			for (int i = 0; i < files.length; i++) {
				final File child = files[i];
				if (child.isDirectory() && (withHidden || !child.isHidden())) {
					result.add(new DirectoryNode(child, false));
				}
			}
			return result;
		}

		public String toString() {
			return getName();
		}
	}

	private static final class NameComparator implements Comparator {
		public final int compare(Object o1, Object o2) {
			return ((File) o1).getName().compareToIgnoreCase(((File) o2).getName());
		}
	}
}
