package nortania;

/**
 * Brings the stop action in line with the panel: it is enabled only while no stop was requested.
 */
final class BusyRefresh implements Runnable {

	private final ProgressPanel panel;

	BusyRefresh(ProgressPanel panel) {
		this.panel = panel;
	}

	public final void run() {
		final CommandAction action = ProgressPanel.accessAction(panel);
		if (action != null) {
			action.setEnabled(!panel.isSelected());
		}
	}
}
