package nortania;

/**
 * Closes its panel with a fixed result, e.g. as the Cancel button.
 */
final class PanelToggleAction extends CommandAction {

	private final ActionPanel panel;
	private final int result;

	PanelToggleAction(ActionPanel panel, String name, int result) {
		this.panel = (ActionPanel) Preconditions.checkNotNull(panel);
		this.result = result;
		setName(name);
	}

	public final void perform() {
		panel.setLayoutMode(result);
	}
}
