package nortania;

import java.text.DateFormat;

/**
 * Help > "About NortaNia": shows the about dialog with the release date in the user's date
 * format.
 */
final class CopyDateAction extends CommandAction {

	private final AppContext context;
	private final DateFormat dateFormat;

	public CopyDateAction(AppContext context, DateFormat dateFormat) {
		this.context = (AppContext) Preconditions.checkNotNull(context);
		this.dateFormat = (DateFormat) Preconditions.checkNotNull(dateFormat);
		setEnabled(true);
	}

	public final void perform() {
		AboutPanel panel = new AboutPanel(dateFormat);
		panel.setTitle("About NortaNia");
		Dialogs.showDialog(panel, context);
	}
}
