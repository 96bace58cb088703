package nortania;

import java.io.File;

/**
 * The title and application context a file chooser is shown with. As a RootFilter it lets the
 * chooser show every file.
 */
final class DialogContext implements RootFilter {

	private final String title;
	private final AppContext context;

	private DialogContext(String title, AppContext context) {
		this.title = title;
		this.context = context;
	}

	public static DialogContext create(String title, AppContext context) {
		return new DialogContext(title, context);
	}

	public final boolean accept(File file) {
		return true;
	}
}
