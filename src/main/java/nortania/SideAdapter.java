package nortania;

/**
 * Maps a view of a merge panel and a value selected in it to the pane and value an action works
 * on, and to the pane and value of the level above. Subclasses decide the mapping per view.
 */
public abstract class SideAdapter {

	private final SyncPanel panel;

	protected SideAdapter(SyncPanel panel) {
		this.panel = (SyncPanel) Preconditions.checkNotNull(panel);
	}

	protected abstract DiffItem selectNode(SyncPanel panel, FocusableWidget view);

	protected abstract TreeValue selectValue(TreeValue value, FocusableWidget view, SyncPanel panel);

	protected abstract DiffItem selectParentNode(SyncPanel panel, FocusableWidget view);

	protected abstract TreeValue selectParentValue(TreeValue value, FocusableWidget view, SyncPanel panel);

	public final DiffItem getNode(FocusableWidget view) {
		return selectNode(panel, (FocusableWidget) Preconditions.checkNotNull(view));
	}

	public final TreeValue getValue(TreeValue value, FocusableWidget view) {
		return selectValue(value, (FocusableWidget) Preconditions.checkNotNull(view), panel);
	}

	public final DiffItem getParentNode(FocusableWidget view) {
		return selectParentNode(panel, (FocusableWidget) Preconditions.checkNotNull(view));
	}

	public final TreeValue getParentValue(TreeValue value, FocusableWidget view) {
		return selectParentValue(value, (FocusableWidget) Preconditions.checkNotNull(view), panel);
	}
}
