package nortania;

/**
 * The refresh control of a view: the "Reload" action, which refreshes the target.
 */
public final class RemoteSyncPanel {

	private final Updatable target;
	private final ReloadAction refreshControl;

	public RemoteSyncPanel(Updatable target) {
		this.target = (Updatable) Preconditions.checkNotNull(target);
		this.refreshControl = new ReloadAction(this);
		refreshControl.setName("Reload");
	}

	/**
	 * What the reload action refreshes.
	 */
	static Updatable refreshTargetOf(RemoteSyncPanel panel) {
		return panel.target;
	}

	public final CommandAction getRefreshControl() {
		return refreshControl;
	}
}
