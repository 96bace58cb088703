package nortania;

import java.io.File;
import java.io.PrintWriter;

/**
 * Shutdown hook of a bug report log: closes its writer and deletes the temporary log file, so only
 * zipped bug reports stay behind.
 */
final class ShutdownLogCleaner extends Thread {
	private final BugReportLog log;
	private final File logFile;

	ShutdownLogCleaner(final BugReportLog log, final File logFile) {
		super("ShutdownLogCleaner");
		this.log = log;
		this.logFile = logFile;
	}

	public final void run() {
		synchronized (log) {
			final PrintWriter writer = BugReportLog.getWriter(log);
			if (writer != null) {
				writer.close();
			}
		}
		logFile.delete();
	}
}
