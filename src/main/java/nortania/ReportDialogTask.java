/*
 * Logs where a bug report file was written, then shows a dialog for it built from the stored
 * title, message, details and closing text. Every value is captured at construction and read once
 * in run.
 */
package nortania;

import java.io.File;

/**
 * Shows the dialog that tells where a bug report was written; runs on the event thread.
 */
final class ReportDialogTask implements Runnable {
	private final BugReportLog log;
	private final String title;
	private final String message;
	private final String details;
	private final File reportFile;
	private final String closing;
	private final AppContext context;

	ReportDialogTask(final BugReportLog log, final String title, final String message, final String details,
			final File reportFile, final String closing, final AppContext context) {
		this.log = log;
		this.title = title;
		this.message = message;
		this.details = details;
		this.reportFile = reportFile;
		this.closing = closing;
		this.context = context;
	}

	public final void run() {
		// The path is logged in absolute form, so the line does not depend on the working
		// directory.
		log.logLine(new StringBuffer().append("Bug report written to ").append(reportFile.getAbsolutePath()).toString());
		Dialogs.showDialog(new PathCopyDialog(title, message, details, reportFile, closing), context);
	}
}
