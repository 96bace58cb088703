package nortania;

/**
 * Runs the "Export as HTML-File" of a file comparison.
 */
public final class SyncRunner {

    private SyncRunner() {
    }

    /**
     * Asks for the HTML file and writes the comparison into it, with the given number of
     * unchanged lines around each change. Without a comparison shown there is nothing to export,
     * which the user is told.
     */
    public static void exportHtml(String leftPath, String rightPath, NodeValue diff, SinkModel colors,
            int contextLines, AppContext context) {
        if (diff == null) {
            Dialogs.showInfo("Export as HTML-File", "There is no comparison to export.", null, context);
            return;
        }
        HtmlExportAction.exportHtml(leftPath, rightPath, diff, colors, contextLines, context);
    }
}
