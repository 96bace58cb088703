/*
 * Ties the directory comparison table to a preview. A selected row is looked up in the change
 * cache, turned into a model node and shown in the dual pane, and ItemChangeListeners hear when an
 * item is applied or the preview is toggled. Selection changes arrive from the SelectionBinder,
 * and notifications from the ListenerNotifier arrive through accept. The show-preview flag is kept
 * in DirectoryViewSettings, so it persists with those settings. The static accessors give helper
 * tasks such as ResetTreeTask access to the private state.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Keeps the preview of the comparison table's selected row up to date.
 */
public final class ComparisonView extends SelectionTracker implements ChangeListener2, 
        ObjectCallback, Refreshable4, Validator {
	private final DualPaneView context;
	private final TreeTableView table;
	private final ModelHolder model;
	private final DirectoryViewSettings settings;
	private final RowMenu rowMenu;
	private final ChangeCache rowTracker;
	private final SelectionBinder selectionBinder;
	/**
	 * Raw list of ItemChangeListener, notified in insertion order; this class offers no way to
	 * remove a listener.
	 */
	private final List listeners;

	public ComparisonView(TreeTableView treeTableView, ModelHolder modelHolder, DualPaneView dualPane, SelectionBinder selectionBinder, FilterSource filterSource, ListenerNotifier listenerNotifier, DirectoryViewSettings viewSettings, CompareEditorSettings editorSettings, AppContext appContext) {
		super(dualPane);
        this.listeners = new ArrayList();
		this.context = dualPane;
		this.selectionBinder = selectionBinder;
		this.table = treeTableView;
		this.model = modelHolder;
		this.settings = viewSettings;
		this.rowMenu = new RowMenu(this);
		this.rowTracker = new ChangeCache(editorSettings, appContext, filterSource);
		selectionBinder.addListener(this);
		listenerNotifier.addListener(this);
	}

	public final boolean isPreviewShown() {
		return this.settings.isShowPreview();
	}

	/**
	 * Repaints the table; nothing more without a current item. Otherwise the preview documents are
	 * dropped, so the item is read and compared anew (e.g. with changed options) and shown again.
	 */
	public final void refresh() {
		// The table's dates are shown anew in a changed date format.
		this.table.getTable().repaint();
		ChangeEvent2 current = (ChangeEvent2)this.selectionBinder.getCurrent();
		if(current == null) {
			return;
		} else {
  		    this.model.clear();
  		    this.context.setCurrentState(this.model.nodeFor(current));
		}
	}

	/**
	 * Collects the table model's non-null rows in row order; itemsFor passes this list to the
	 * change cache lookup.
	 */
	public final List getSelectable() {
		AcceleratorTableView tableView = this.table.getTable();
		RowModel rowModel = (RowModel)tableView.getModel();
		ArrayList rows = new ArrayList(rowModel.getRowCount());

		for(int i = 0; i < rowModel.getRowCount(); ++i) {
			Object row = rowModel.getRow(i);
			if(row != null) {
				rows.add(row);
			}
		}

		return rows;
	}

	/**
	 * A reset task is queued in every case, but the preview is refreshed only when the event is
	 * still the binder's current item.
	 */
	public final void onSelectionChanged(ChangeEvent2 event, boolean added, boolean skipRefresh) {
		if(skipRefresh) {
			return;
		}

    	EdtUtils.runOnEdt(new ResetTreeTask(this));
		if(event != this.selectionBinder.getCurrent()) {
			return;
		} else {
			this.refresh();
		}
	}

	public final void refreshLater() {
		SwingUtilities.invokeLater(new ReloadTreeTask(this));
	}

	public final ChangeCache getRowTracker() {
		return this.rowTracker;
	}

	public final void setPreviewShown(boolean show) {
		if(this.settings.isShowPreview() == show) {
			return;
		} else {
			// Because of the guard above, negating the flag is the same as setting it to show.
			this.settings.setShowPreview(!this.settings.isShowPreview());
			ChangeEvent2 selected = (ChangeEvent2)TableSelection.singleSelectedObject(this.table.getTable());
			// Showing selects the table's single selected row; hiding clears the selection by
			// passing null.
			this.setSelection(show?selected:null, null, false);
			Iterator itr = this.listeners.iterator();

            while(itr.hasNext()) {
                ItemChangeListener listener = (ItemChangeListener)itr.next();
                // Called both when the preview is shown and when it is hidden.
                listener.removed(this);
            }
		}
	}

	public final boolean isShowPreview() {
		return this.settings.isShowPreview();
	}

	public final void addListener(ItemChangeListener listener) {
		this.listeners.add(listener);
	}

	final void updatePreviewIfShown() {
		if(!this.settings.isShowPreview()) {
			return;
		} else {
			ChangeEvent2 selected = (ChangeEvent2)TableSelection.singleSelectedObject(this.table.getTable());
			// while the table is busy, the update is deferred
			if(this.table.isBusy()) {
				// Only marks the row menu as pending; no selection is set in this call.
				this.rowMenu.markPending();
			} else {
				this.setSelection(selected, null, false);
			}
		}
	}

	protected final void applyItem(Object o, DiffBlock block) {
		ChangeEvent2 item = (ChangeEvent2)o;
		ChangeEvent2 selected = (ChangeEvent2)TableSelection.singleSelectedObject(this.table.getTable());
		// Reselects in the table only when a different row is selected; with no selection or a
		// null item, the table is left as is.
		if(item != null && selected != null && selected != item) {
			TableSelection.selectObject(this.table.getTable(), item);
		}

    	ItemChangeListener listener;
        for (Iterator itr = this.listeners.iterator(); itr.hasNext();
        	listener.added(this)) {
            listener = (ItemChangeListener) itr.next();
        }
	}

	protected final List itemsFor(Object obj) {
		ChangeEvent2 item = (ChangeEvent2)obj;
		return this.rowTracker.lookup(item, this.getSelectable());
	}

	public final boolean isSelectable(Object obj) {
		ChangeEvent2 item = (ChangeEvent2)obj;
		// Unchanged rows and hidden rows can't be selected; rows with any other status can.
		return item.getStatus() == CompareStatus.UNCHANGED ? false : !item.isHidden();
	}

	/**
	 * The argument is ignored; any notification reapplies the current selection to the preview.
	 */
	public final void accept(Object obj) {
		this.updatePreviewIfShown();
	}

	static ModelHolder getModel2(ComparisonView view) {
		return view.model;
	}

	static ChangeCache getRowTrackerOf(ComparisonView view) {
		return view.rowTracker;
	}

	static DualPaneView getContext(ComparisonView view) {
		return view.context;
	}

	static TreeTableView getTable(ComparisonView view) {
		return view.table;
	}

	/**
	 * The block and the flag are ignored; the selection is set with a null block.
	 */
	static void refreshWith(ComparisonView view,
			Object item, DiffBlock block, boolean flag) {
		view.setSelection(item, null, false);
	}
}
