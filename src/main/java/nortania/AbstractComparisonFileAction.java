package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * Base of the file actions of a file comparison window (e.g. Save). The action follows the
 * window's action host: it is enabled while the host is enabled and the subclass finds it
 * applicable, and performing it hands the host to onDefault.
 */
public abstract class AbstractComparisonFileAction extends AbstractAction2 {

	protected AbstractComparisonFileAction(Host host) {
		super((ObservableBase) Preconditions.checkNotNull(host));
	}

	protected abstract void onDefault(ObservableBase host);

	protected abstract boolean isEnabledFor(ObservableBase host);

	protected final void performAction(ObservableBase source) {
		onDefault(source);
	}

	protected final boolean isActionEnabled(ObservableBase source) {
		return isEnabledFor(source);
	}

	/**
	 * Writes the text into the file with the writer factory (the second one when the first names
	 * an encoding this Java does not support), keeping the line separator the file has. The text
	 * goes to a new file beside it first, which then replaces the file, so a failure leaves the old
	 * file. Returns false after reporting a failure to the user.
	 */
	protected static boolean saveComparison(File file, Comparison text, WriterFactory writerFactory,
			WriterFactory fallbackFactory, AppContext context) {
		Preconditions.checkNotNull(text);
		Preconditions.checkNotNull(writerFactory);
		if (file == null) {
			Dialogs.showError("Save", "There is no file to save the text to.", null, context);
			return false;
		}
		final LineBreaks lineBreaks = lineBreaksOf(file);
		final File temp = new File(file.getAbsoluteFile().getParentFile(), file.getName() + ".saving");
		boolean originalGone = false;
		try {
			final OutputStream out = new FileOutputStream(temp);
			try {
				Writer writer;
				try {
					writer = writerFactory.createWriter(out);
				} catch (UnsupportedEncodingException e) {
					writer = fallbackFactory.createWriter(out);
				}
				DirectoryCreatingFilter.writeAll(text, writer, new LineBreakWriter(lineBreaks));
				writer.flush();
			} finally {
				out.close();
			}
			if (file.exists() && !file.delete()) {
				throw new IOException("Could not replace '" + file.getAbsolutePath() + "'.");
			}
			originalGone = true;
			if (!temp.renameTo(file)) {
				throw new IOException("Could not write '" + file.getAbsolutePath() + "'; the text is in '"
					+ temp.getAbsolutePath() + "'.");
			}
			return true;
		} catch (IOException e) {
			if (!originalGone) {
				temp.delete();
			}
			Dialogs.showError("Save", "The file '" + file.getAbsolutePath() + "' could not be saved.",
				e.getMessage(), context);
			return false;
		}
	}

	/**
	 * The separator of the first line break of the file; the platform's one for a file without
	 * any (or that can't be read).
	 */
	private static LineBreaks lineBreaksOf(File file) {
		if (!file.isFile()) {
			return LineBreaks.DEFAULT;
		}
		try {
			final InputStream in = new FileInputStream(file);
			try {
				final byte[] head = new byte[8192];
				final int read = in.read(head);
				for (int i = 0; i < read; i++) {
					if (head[i] == '\n') {
						return LineBreaks.LF;
					}
					if (head[i] == '\r') {
						return i + 1 < read && head[i + 1] == '\n' ? LineBreaks.CRLF : LineBreaks.CR;
					}
				}
				return LineBreaks.DEFAULT;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return LineBreaks.DEFAULT;
		}
	}

	private static final class LineBreakWriter implements WriteCallback {
		private final LineBreaks lineBreaks;

		LineBreakWriter(LineBreaks lineBreaks) {
			this.lineBreaks = lineBreaks;
		}

		public final void write(Writer writer) throws IOException {
			writer.write(lineBreaks.getSeparator());
		}
	}
}
