/*
 * Exports a merge session's differences to an HTML file chosen by the user: a save dialog filtered
 * to HTML files picks the file, DiffWriter feeds the session into an HtmlExporter, and an I/O
 * failure is shown in an error dialog rather than propagated.
 */
package nortania;

import java.io.File;
import java.io.IOException;

public final class HtmlExportAction extends CommandAction
{
	/*
		Public Methoden
	*/

	public static void exportHtml(
			String pathA,
			String pathB,
			MergeSession session,
			SinkModel optional,
			int comparison,
			AppContext env)
	{
		FileTypeFilter autoloader;
		FileSelectionDialog fileChooser;
		final File file;

		autoloader = new FileTypeFilter("HTML-files", "*.html");
		fileChooser = AbstractFileChooser2.createFileChooser(autoloader, DialogContext.create("Export as HTML-File", env), autoloader, null);
		// A null result means the dialog was cancelled, so nothing is written.
		if ((file = fileChooser.showDialog(env, null)) == null)
		{
			 return;
		}

		try
		{
			final HtmlExporter exporter;

			exporter = new HtmlExporter(file, pathA, pathB, optional, comparison);
			exporter.setWidth(120);

			DiffWriter.write(session, exporter);

			// finish runs only after the whole diff has been written; if writing throws, finish is
			// skipped and the error dialog appears.
			exporter.finish();
		}
		catch (IOException ioe)
		{
			Dialogs.showError(
					"Export as HTML-File",
					"While writing the file\n" + file.getAbsolutePath() + "\nan error occurred.",
					"Details: " + ioe.getMessage(),
					env);
		}
	}

	public final void perform()
	{
		exportHtml(
				null,
				null,
				((MergePanel) null).getCurrentDiff(),
				null,
				((MergePanel) null).getViewSettings().getComparison(),
				null);
	}
}
