/*
 * Runnable that applies the row height given at construction to the given tree when it runs.
 */
package nortania;

import javax.swing.JTree;

final class RowHeightUpdater implements Runnable
{
	private JTree tree;
	private int rowHeight;

	RowHeightUpdater(TreeNodeRenderer2 renderer, JTree tree, int rowHeight)
	{
		this.tree=tree;
		this.rowHeight=rowHeight;
	}

	public final void run()
	{
		tree.setRowHeight(rowHeight);
	}
}
