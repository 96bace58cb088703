package nortania;

/**
 * The action host of a window showing a MergePanel: its actions are enabled while it is and look
 * at the panel and the diff it shows.
 */
public class MergeWindow extends Host {

	private final MergePanel panel;

	public MergeWindow(MergePanel panel) {
		this.panel = (MergePanel) Preconditions.checkNotNull(panel);
		setEnabled(true);
	}

	public final MergePanel getMergePanel() {
		return panel;
	}

	/**
	 * The diff the panel shows, null while none.
	 */
	public final NodeValue getDiff() {
		return panel.getCurrentDiff();
	}
}
