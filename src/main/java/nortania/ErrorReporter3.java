/*
 * Acts as logger, logger factory and error sink at once. info, warn, error and fatal messages,
 * with any throwable, are appended to a bug-report log in the crash directory, while trace and
 * debug are dropped. The warn and error overloads that take a String message instead raise an
 * internal-error report. install wires one instance into LoggerFactory and Preconditions. An
 * OutOfMemoryError shows a prepared dialog and exits with -1 when that dialog returns false. A
 * macOS ArrayIndexOutOfBoundsException from the window display-change path is only logged, and any
 * other error opens the bug-report dialog.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import net.sf.retrotranslator.runtime.java.lang._String;

public final class ErrorReporter3 implements LoggerCore, ErrorSink, Logger2 {
    /**
     * Built once in the constructor and reused for every out-of-memory report.
     */
    private final DialogContent dialog;
    /**
     * Root context taken at construction and passed to every dialog and bug report this reporter
     * shows.
     */
    private final AppContext sessionReport;
    private final BugReportLog logWriter;
    private final String appName;
    private final String supportEmail;

    /**
     * Logging goes through CheckedLogger to both the chained sink and this reporter. Precondition
     * failures go to both the system logger and this reporter.
     */
    public static void install(File crashDir, String appName, String version, String supportEmail, ErrorSink chainedErrorSink) throws IOException {
        // Creating the reporter opens the log and writes the version line before anything is
        // rerouted to it. An IOException there leaves the existing delegates in place.
        ErrorReporter3 reporter = new ErrorReporter3(crashDir, appName, version, supportEmail);
        LoggerFactory.setDelegate(new CheckedLogger(chainedErrorSink, reporter));
        Preconditions.setFailureHandler(new TeeLogger(new SystemLogger(), reporter));
        Preconditions.setReporter(reporter);
    }

    private ErrorReporter3(File crashDir, String appName, String version, String supportEmail) throws IOException {
        this.logWriter = BugReportLog.create(crashDir);
        this.appName = (String)Preconditions.checkNotNull(appName);
        this.supportEmail = supportEmail;
        this.logWriter.logMessage(new StringBuffer().append(appName).append(" version = ").append(version).toString());
        DialogIcon icon = ButtonBar2.icon;
        String message = new StringBuffer().append(appName).append(" ran out of memory!").toString();
        // The hint is built from the lowercase and display forms of the name, e.g. "nortania" and
        // "NortaNia" for an appName of "NortaNia".
        this.dialog = Dialogs.create(icon, "Out Of Memory", message, new HeapSizeHint(appName.toLowerCase(), appName).buildMessage(), "Continue", "Shut Down", false, null);
        this.sessionReport = FrameTracker.INSTANCE.getRoot();
    }

    /**
     * The message is ignored; only the throwable decides the reaction.
     */
    public final void warn(String message, Throwable error) {
        this.reportInternalError(error);
    }

    public final void error(String message, Throwable error) {
        this.reportInternalError(error);
    }

    /**
     * Every name returns this same instance, so all loggers share one log file and one reporting
     * policy.
     */
    public final Logger2 getLogger(String name) {
        return this;
    }

    /**
     * Debug is reported as off, and the trace and debug methods below discard their input.
     */
    public final boolean isDebugEnabled() {
        return false;
    }

    public final void trace(Object message) {
    }

    public final void debug(Object message) {
    }

    public final void debug(Object message, Throwable throwable) {
    }

    /**
     * String.valueOf logs a null message as "null" instead of failing.
     */
    public final void info(Object message) {
        this.logWriter.logLine(String.valueOf(message));
    }

    public final void warn(Object message) {
        this.logWriter.logLine(String.valueOf(message));
    }

    public final void info(Object message, Throwable throwable) {
        this.logWriter.logLine(String.valueOf(message));
        this.logWriter.logException(throwable);
    }

    public final void fatal(Object message, Throwable throwable) {
        this.logWriter.logLine(String.valueOf(message));
        this.logWriter.logException(throwable);
    }

    public final void error(Object message) {
        this.logWriter.logLine(String.valueOf(message));
    }

    public final void warn(Object message, Throwable throwable) {
        this.logWriter.logLine(String.valueOf(message));
        this.logWriter.logException(throwable);
    }

    public final void fatal(Object message) {
        this.logWriter.logLine(String.valueOf(message));
    }

    public final void error(Object message, Throwable throwable) {
        this.logWriter.logLine(String.valueOf(message));
        this.logWriter.logException(throwable);
    }

    private void reportInternalError(Throwable error) {
        // An OutOfMemoryError does not write a report; only the prepared dialog's answer decides
        // whether the process continues.
        if(error instanceof OutOfMemoryError) {
            if(!Dialogs.showDialog(this.dialog, this.sessionReport)) {
                System.exit(-1);
            } 
        } else if(error instanceof ArrayIndexOutOfBoundsException && OsCheck.isMac()) {
            StringWriter out = new StringWriter();
            error.printStackTrace(new PrintWriter(out));
            String trace = out.toString();
            if(_String.contains(trace, "apple.awt.CWindow.displayChanged")) {
                this.logWriter.logLine("Ignoring following error");
                this.logWriter.logException(error);
                return;
            } 
            String message = new StringBuffer().append(this.appName).append(" has created the following log file, which contains more detailed information about the performed operations and the error. Please send the file as attachment to ").append(this.supportEmail).append(" with a brief description how to reproduce the problem.").toString();
            String thankYou = new StringBuffer().append("Thank you for helping us to improve ").append(this.appName).append("!").toString();
            this.logWriter.reportBug("Internal Error", "An internal error has been detected!", message, thankYou, this.supportEmail, this.sessionReport);
        } else {
            String message = new StringBuffer().append(this.appName).append(" has created the following log file, which contains more detailed information about the performed operations and the error. Please send the file as attachment to ").append(this.supportEmail).append(" with a brief description how to reproduce the problem.").toString();
            String thankYou = new StringBuffer().append("Thank you for helping us to improve ").append(this.appName).append("!").toString();
            this.logWriter.reportBug("Internal Error", "An internal error has been detected!", message, thankYou, this.supportEmail, this.sessionReport);
        } 
    }
}
