package nortania;

/** A panel which creates its primary and secondary actions lazily. */
public abstract class LazyPanelBase extends ActionPanel {

	/** The primary panel action. */
	private CommandAction primaryPanel;
	/** The secondary panel action. */
	private CommandAction secondaryPanel;

	/** Creates a lazy panel base. */
	protected LazyPanelBase() {
		super();
	}

	/**
	 * Created on the first call and cached, so every later call returns the same instance.
	 */
	protected final CommandAction getPrimaryPanel() {
		if (primaryPanel == null) {
			primaryPanel = new ReloadAction3(this);
			primaryPanel.setName(Messages.primaryActionName());
		}
		return primaryPanel;
	}

	/**
	 * Lazily created and cached like the primary action.
	 */
	protected final CommandAction getSecondaryPanel() {
		if (secondaryPanel == null) {
			secondaryPanel = new PanelToggleAction(this, Messages.secondaryActionName(), 1);
		}
		return secondaryPanel;
	}

	protected void setupLayout() {
		setLayoutMode(2);
	}
}
