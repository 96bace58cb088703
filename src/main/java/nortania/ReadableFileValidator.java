package nortania;

import java.io.File;

/**
 * A file verifier that can check whether the file exists and whether the file is readable and at the same time displays an error message if
 * that was not the case.
 */
public class ReadableFileValidator implements FileValidator {

	private String		name;
	private AppContext	reporter;

	/**
	 * Creates a new file verifier which will report errors to the given dialog context provider.
	 * 
	 * @param name
	 *            the error message title
	 * @param reporter
	 *            the dialog context provider where error messages will be displayed
	 */
	public ReadableFileValidator(String name, AppContext reporter) {
		this.name = (String) Preconditions.checkNotNull(name);
		this.reporter = (AppContext) Preconditions.checkNotNull(reporter);
	}

	/**
	 * With this constructor name and reporter stay null.
	 */
	ReadableFileValidator() {
	}

	/**
	 * Checks whether the file exists and that it is not a directory and that it is readable. If all checks are ok then this method returns
	 * <code>true</code>. Otherwise it opens an error dialog and returns <code>false</code>.
	 */
	public final boolean validate(File file) {
		// Checks run in this order and stop at the first failure, so each call shows at most one
		// error dialog.
		if (!file.exists()) {
			Dialogs.showError(name, Messages.fileNotFound(file), null, reporter);
			return false;
		} else if (file.isDirectory()) {
			Dialogs.showError(name, Messages.fileIsDirectory(), null, reporter);
			return false;
		} else if (!file.canRead()) {
			Dialogs.showError(name, Messages.fileNotReadable(file), null, reporter);
			return false;
		}
		return true;
	}
}
