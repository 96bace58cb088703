package nortania;

/**
 * Reads the directories of the chooser tree again from disk.
 */
final class ReloadAction2 extends CommandAction {

	private final RefreshableModel model;

	ReloadAction2(RefreshableModel model) {
		this.model = (RefreshableModel) Preconditions.checkNotNull(model);
		setName("Refresh");
		setShortDescription("Read the directories again.");
	}

	public final void perform() {
		model.refresh();
	}
}
