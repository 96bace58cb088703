package nortania;

/**
 * The refresh control of a view: the "Reload" action, which refreshes the target, and may be
 * switched off from any thread while the view is busy.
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

	/**
	 * Enables or disables the refresh control on the event thread.
	 */
	public final void setRefreshEnabled(boolean enabled) {
		EdtUtils.runOnEdt(new EnableRunnable(this, enabled));
	}
}
