package nortania;

import java.io.File;

/**
 * Field for the path of a license file, with a button that opens the given file chooser.
 */
final class LicenseFileChooser extends AbstractFileChooser {
	private final FileChooser chooser;

	LicenseFileChooser(final String title, final FileChooser chooser, final AppContext context) {
		super(new PathField(title), true, context);
		this.chooser = (FileChooser) Preconditions.checkNotNull(chooser);
	}

	/**
	 * The chooser starts at the current file; null when it is cancelled.
	 */
	protected final File resolveSelection(final AppContext context, final File last) {
		return chooser.showDialog(context, last);
	}

	protected final void applySelection(final String path) {
		setText(path);
	}

	/**
	 * Registers the field's label for a mnemonic of the page.
	 */
	public final void addTo(final ActionObserver observer) {
		observer.add(getLabel() != null ? getLabel() : getComponent());
	}
}
