package nortania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;

/**
 * Reports failures that the program gets over: a settings file that can't be read (its defaults
 * are used) and I/O errors of an operation, which are shown to the user.
 */
public final class ErrorReporter {

	private ErrorReporter() {
	}

	/**
	 * Logs the failure and adds the file to failedFiles (if not null), so the caller can tell the
	 * user which settings were reset.
	 */
	public static void report(Exception e, File file, Logger2 log, Set failedFiles) {
		log.error("Could not read '" + file.getAbsolutePath() + "', the defaults are used: " + e.getMessage(), e);
		if (failedFiles != null) {
			failedFiles.add(file);
		}
	}

	/**
	 * A missing settings file is normal before the first save.
	 */
	public static void report(FileNotFoundException e, File file, Logger2 log) {
		log.info("'" + file.getAbsolutePath() + "' not found, the defaults are used.");
	}

	public static void reportLoadFailure(Exception e, File file, Logger2 log, Set failedFiles) {
		report(e, file, log, failedFiles);
	}

	public static void reportMissingFile(FileNotFoundException e, File file, Logger2 log) {
		report(e, file, log);
	}

	/**
	 * Shows the error in a dialog of the given window, on the event thread.
	 */
	public static void report(IOException e, AppContext context) {
		Preconditions.checkNotNull(e);
		Preconditions.checkNotNull(context);
		LoggerFactory.getLogger("nortania.io").warn(e.getMessage(), e);
		EdtUtils.runOnEdt(new ShowError(e, context));
	}

	private static final class ShowError implements Runnable {
		private final IOException error;
		private final AppContext context;

		ShowError(IOException error, AppContext context) {
			this.error = error;
			this.context = context;
		}

		public final void run() {
			String message = error.getMessage() != null ? error.getMessage() : error.toString();
			new ErrorReporter2(context).showMessage(message, null);
		}
	}
}
