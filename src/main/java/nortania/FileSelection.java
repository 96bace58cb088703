package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.TreePath;

public class FileSelection {

	private File file;

	public FileSelection(final File file) {
		this.file = file;
	}

	public FileSelection() {
	}

	public File getFile() {
		return file;
	}

	/**
	 * Returns the selected element if exactly one element is selected, otherwise <code>null</code>.
	 * 
	 * @param tree
	 *            the tree which holds the selection
	 * 
	 * @return the single selected node or <code>null</code>
	 */
	public static BranchNode getSingleSelection(final SelectionTree tree) {
		/*
		 * Fetch the selection from the selection model
		 */
		final TreePath[] singleSelection;
		final List selection;
		// A null array means nothing is selected.
		if ((singleSelection = tree.getSelectionModel().getSelectionPaths()) == null) {
			selection = Collections.EMPTY_LIST;
		} else { // --- Add selected elements to the list
			final List result = new ArrayList(singleSelection.length);
			for (final TreePath k : singleSelection) {
				final TreePath path;
				final Object component;
				// Null path components are skipped and do not count toward the single selection.
				if ((component = (path = k).getLastPathComponent()) != null) {
					result.add(component);
				}
			}
			selection = result;
		}
		/*
		 * Return the item only if there is exactly one in the selection
		 */
		if (selection.size() == 1) {
			// Assumes the selected node is a BranchNode; any other type throws ClassCastException.
			// Two or more selected elements give null.
			return (BranchNode) selection.get(0);
		}
		return null;
	}

}
