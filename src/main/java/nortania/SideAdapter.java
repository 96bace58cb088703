package nortania;

/**
 * Maps a view of a merge panel and a value selected in it to the pane and value an action works
 * on. Subclasses decide the mapping per view.
 */
public abstract class SideAdapter {

	private final SyncPanel panel;

	protected SideAdapter(SyncPanel panel) {
		this.panel = (SyncPanel) Preconditions.checkNotNull(panel);
	}

	protected abstract DiffItem selectNode(SyncPanel panel, FocusableWidget view);

	protected abstract TreeValue selectValue(TreeValue value, FocusableWidget view, SyncPanel panel);

	public final DiffItem getNode(FocusableWidget view) {
		return selectNode(panel, (FocusableWidget) Preconditions.checkNotNull(view));
	}

	public final TreeValue getValue(TreeValue value, FocusableWidget view) {
		return selectValue(value, (FocusableWidget) Preconditions.checkNotNull(view), panel);
	}
}
