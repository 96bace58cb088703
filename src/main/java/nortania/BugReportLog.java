/*
 * Keeps a running diagnostic log in a temporary file and turns it into a zipped bug report on
 * request. create first deletes earlier temporary logs and report archives older than ten days,
 * then opens a fresh log named with the current time and registers a shutdown hook on it. logLine,
 * logException and logMessage write through a shared writer under the instance lock. reportBug
 * closes that writer, zips the log, reopens it for appending, copies the archive path to the
 * clipboard and shows a dialog later on the Swing event thread.
 */
package nortania;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.SwingUtilities;

public final class BugReportLog {
    /**
     * Fourteen-digit timestamp used both to name report archives and to parse their age back in
     * create; it is shared across threads, hence the synchronized wrapper.
     */
    private static final DateFormat DATE_FORMAT = Formats.synchronizedFormat(new SimpleDateFormat("yyyyMMddHHmmss"));
    private final File logFile;
    private final long startTime;
    /**
     * Reassigned by archiveLog each time a report is made, so it is not final.
     */
    private PrintWriter writer;

    private BugReportLog(File logFile) throws IOException {
        this.logFile = logFile;
        this.startTime = System.currentTimeMillis();
        this.writer = new PrintWriter(new FileWriter(logFile));

        Runtime.getRuntime().addShutdownHook(new ShutdownLogCleaner(this,logFile));
    }

    private String formatLine(String line) {
        StringBuffer lineBuffer = new StringBuffer();
        // Elapsed milliseconds since the log was opened, left-padded with spaces to eight
        // characters; for example 1234 ms becomes "    1234", which keeps the columns aligned up
        // to 99,999,999 ms, about 27 hours.
        lineBuffer.append(StringUtils.padAt(String.valueOf(System.currentTimeMillis() - this.startTime),8,0,' '));
        lineBuffer.append(" ");
        lineBuffer.append(Thread.currentThread());
        lineBuffer.append(" ");
        lineBuffer.append(line);
        return lineBuffer.toString();
    }

    public final synchronized void logLine(String line) {
        this.writer.println(formatLine(line));
        this.writer.flush();
    }

    public final synchronized void logException(Throwable exception) {
        // getMessage may return null, in which case the line ends with "null" before the stack
        // trace.
        this.writer.println(formatLine(exception.getMessage()));
        exception.printStackTrace(this.writer);
        this.writer.flush();
    }

    private File archiveLog(String str,AppContext appContext) {
        String reportName = new StringBuffer().append("bug-").append(DATE_FORMAT.format(new Date())).append(
                ".zip").toString();
        File report = new File(this.logFile.getParentFile(), reportName);
        InputStream fis = null;
        try {
            // The writer is closed and reopened while holding one lock, so no logging call can
            // write to the file while it is being copied. The finally reopens it in append mode,
            // so later lines still go to the same log even if zipping fails.
            synchronized (this) {
                if (this.writer != null)
                    this.writer.close();
                try {
                    ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(report));
                    try {
                        // The archive holds the whole log as a single entry named bug.txt.
                        ZipEntry entry = new ZipEntry("bug.txt");
                        zos.putNextEntry(entry);
                        fis = new FileInputStream(this.logFile);
                        try {
                            FileCopier.copy(fis,zos);
                        } finally {
                            fis.close();
                        }
                    } finally {
                        zos.close();
                    }
                } finally {
                    this.writer = new PrintWriter(new FileWriter(this.logFile,true));
                }
            }
            return report;
        } catch (IOException ioEx) {
            ioEx.printStackTrace();
            String message = new StringBuffer().append("Could not copy file\n").append(this.logFile).append("\n to \n").append(report).append(".\n\nThis file contains important information on an internal error.\nPlease report this problem to ").append(str).append(" and send the file\n").append(this.logFile).append("\nattached.").toString();

            Dialogs.showError("Internal Error",message,null,appContext);
            // The report path is returned even after a failure, so the caller always gets a path,
            // though that archive may be missing or incomplete.
            return report;
        }
    }

    public final void reportBug(String errorText,String appName,String cmdHistory,String loginName,String domainNamepartMailSupport,AppContext appContext) {
        // The support address part is used only in the error text shown when archiving fails.
        File file = archiveLog(domainNamepartMailSupport,appContext);
        StringSelection stringSelection = new StringSelection(file.getAbsolutePath());
        // The archive path goes onto the system clipboard so the user can paste it when sending
        // the report.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stringSelection,stringSelection);
        SwingUtilities.invokeLater(new ReportDialogTask(this,errorText,appName,cmdHistory,file,loginName,appContext));
    }

    static PrintWriter getWriter(BugReportLog object) {
        return object.writer;
    }

    /**
     * Writes the message, then the lines from ExcludeFilter.getSystemPropertyLines, then a blank
     * line; unlike logLine it adds no elapsed-time prefix and does not flush.
     */
    public final synchronized void logMessage(String message) {
        this.writer.println(message);
        for (Iterator iterator = ExcludeFilter.getSystemPropertyLines().iterator(); iterator.hasNext(); ) {
            String line = (String) iterator.next();
            this.writer.println(line);
        }
        this.writer.println();
    }

    // removes leftover logs and bug reports older than ten days
    public static BugReportLog create(File dir) throws IOException {
        // Temporary logs from earlier runs are deleted whatever their age; only names shaped like
        // bug-<timestamp>.zip are checked by age.
        List files = FileCopier.listFiles(dir);
        for (Iterator iterator = files.iterator() ; iterator.hasNext(); ) {
            File file = (File) iterator.next();
            if (file.getName().startsWith("~current-log.")) {
                file.delete();
                continue;
            }
            if (!file.getName().startsWith("bug-") || !file.getName().endsWith(
                    ".zip"))
                continue;
            String name = file.getName();
            name = name.substring("bug-".length());
            name = name.substring(0,name.length() - ".zip".length());
            try {
                Date date;
                // 86400000 ms is one day, so the cutoff is ten days before now; a middle part that
                // does not parse in the timestamp format is skipped and the file is kept.
                if ((date = DATE_FORMAT.parse(name)).getTime() <
                                                        System.currentTimeMillis() - 86400000L * 10L)
                    file.delete();
            } catch (ParseException ignore) {
                continue;
            }
        }
        // The current time in the name gives each run its own log file.
        return new BugReportLog(new File(dir,
                new StringBuffer().append("~current-log.").append(System.currentTimeMillis()).append(".tmp").toString()));
    }
}
