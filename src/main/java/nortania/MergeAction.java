package nortania;

/**
 * Gives the focus to one pane of a compare panel; enabled while the pane's editor is enabled.
 */
public final class MergeAction extends CommandAction {

	private final SyncOptions panel;
	private final DiffItem pane;

	public MergeAction(SyncOptions panel, DiffItem pane) {
		this.panel = (SyncOptions) Preconditions.checkNotNull(panel);
		this.pane = (DiffItem) Preconditions.checkNotNull(pane);
		setName(pane == SyncOptions.accessLeftPane(panel) ? "Focus Left" : "Focus Right");
	}

	public final boolean isEnabled() {
		return super.isEnabled() && pane.getEditor().isEnabled();
	}

	public final void perform() {
		if (pane.getEditor().isEnabled()) {
			pane.getEditor().requestFocusInWindow();
		}
	}
}
