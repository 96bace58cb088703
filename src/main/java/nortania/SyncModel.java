package nortania;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * The session of a three-way merge window: the left, right and base/merged file, their texts in
 * the three panes, and the comparison of the texts. Files are read in the background; the base
 * text as read stays the reference of the comparison until the files are read again. Edits of
 * the texts go to the undo history and are compared again a moment later.
 */
public final class SyncModel {

	private final BusyListener busy;
	private final SyncListener undoListener;
	private final AppContext context;
	private final DisplayOptions displayOptions;
	private final MergeEngine engine;
	private final SyncPanel panel;
	private final List changeables = new ArrayList();
	private final List listeners = new ArrayList();
	private final EditCounter edits = new EditCounter(this);
	private Side leftSide;
	private Side baseSide;
	private Side rightSide;
	private List baseLines = Collections.EMPTY_LIST;
	private CompareResult result = new CompareResult(null, null, null, Collections.EMPTY_LIST);
	private int editCount;
	private boolean loaded;
	private boolean loading;
	private boolean reloadPending;

	/**
	 * The controller is the application of the window; the session needs nothing of it itself.
	 */
	public SyncModel(TextComponent text, ViewModel viewModel, BusyListener busy, SyncListener undoListener,
			AppContext context, ComparisonController controller) {
		Preconditions.checkNotNull(text);
		Preconditions.checkNotNull(viewModel);
		Preconditions.checkNotNull(controller);
		this.busy = (BusyListener) Preconditions.checkNotNull(busy);
		this.undoListener = (SyncListener) Preconditions.checkNotNull(undoListener);
		this.context = (AppContext) Preconditions.checkNotNull(context);
		this.displayOptions = new DisplayOptions(text);
		this.engine = new MergeEngine(this, viewModel.getSettings());
		this.leftSide = new Side(this, CompareResult.LEFT, null);
		this.baseSide = new Side(this, CompareResult.MERGED, null);
		this.rightSide = new Side(this, CompareResult.RIGHT, null);
		this.panel = new SyncPanel(this, displayOptions, viewModel.getSettings(), undoListener);
		result.build(getLeftDocument(), null, getMergedDocument(), null, getRightDocument(), null);
	}

	public final SyncPanel getPanel() {
		return panel;
	}

	/**
	 * The engine comparing the texts.
	 */
	public final MergeEngine getWorker() {
		return engine;
	}

	/**
	 * The comparison shown.
	 */
	public final CompareResult getItems() {
		return result;
	}

	public final DisplayOptions getDisplayOptions() {
		return displayOptions;
	}

	public final Side getLeftSource() {
		return leftSide;
	}

	public final Side getBaseSource() {
		return baseSide;
	}

	public final Side getRightSource() {
		return rightSide;
	}

	public final Side getLeftSide() {
		return leftSide;
	}

	public final Side getRightSide() {
		return rightSide;
	}

	/**
	 * The base/merged file, the one a merge is saved to.
	 */
	public final Side getMergeSide() {
		return baseSide;
	}

	public final File getLeftFile() {
		return leftSide.getFile();
	}

	public final File getRightFile() {
		return rightSide.getFile();
	}

	public final File getMergedFile() {
		return baseSide.getFile();
	}

	/**
	 * Names the files without reading them.
	 */
	public final void setFiles(File leftFile, File baseFile, File rightFile) {
		leftSide = new Side(this, CompareResult.LEFT, leftFile);
		baseSide = new Side(this, CompareResult.MERGED, baseFile);
		rightSide = new Side(this, CompareResult.RIGHT, rightFile);
		panel.filesChanged();
		notifyListeners();
	}

	/**
	 * Reads the files and compares them; the texts shown are replaced, changes not saved are lost.
	 */
	public final void openFiles(File leftFile, File baseFile, File rightFile) {
		setFiles((File) Preconditions.checkNotNull(leftFile), (File) Preconditions.checkNotNull(baseFile),
				(File) Preconditions.checkNotNull(rightFile));
		reloadPending = loading;
		reload();
	}

	/**
	 * Reads the files again. Ignored while files are read or before all three are named.
	 */
	public final void reload() {
		EdtUtils.assertEdt();
		if (loading || getLeftFile() == null || getMergedFile() == null || getRightFile() == null) {
			return;
		}
		loading = true;
		engine.getCache().stop();
		busy.showBusy();
		final SyncTask task = new SyncTask(this, leftSide, baseSide, rightSide, getLeftFile(), getRightFile(),
				getMergedFile());
		new ThreadStarter(null).accept(new LoadRun(this, task));
	}

	public final boolean isLoading() {
		return loading;
	}

	/**
	 * True once texts were read.
	 */
	public final boolean isLoaded() {
		return loaded;
	}

	/**
	 * Shows the texts read for the files; a result for files no longer named is dropped.
	 */
	final void applyResult(CompareResult read, File leftFile, File rightFile, File mergedFile) {
		EdtUtils.assertEdt();
		if (!KeyStrokes.same(leftFile, getLeftFile()) || !KeyStrokes.same(rightFile, getRightFile())
				|| !KeyStrokes.same(mergedFile, getMergedFile())) {
			return;
		}
		showText(panel.getLeftView(), read.getLeftText(), true);
		showText(panel.getCenterView(), read.getBaseText(), false);
		showText(panel.getRightView(), read.getRightText(), false);
		baseLines = MergeEngine.lines(read.getBaseText());
		loaded = true;
		undoListener.discardAll();
		showResult(read);
		panel.filesChanged();
		notifyListeners();
	}

	final void loadEnded() {
		loading = false;
		busy.hideBusy();
		if (reloadPending) {
			reloadPending = false;
			reload();
		}
	}

	/**
	 * Shows a comparison of the texts as they are now.
	 */
	final void showResult(CompareResult shown) {
		EdtUtils.assertEdt();
		shown.build(getLeftDocument(), leftSide.getEncoding(), getMergedDocument(), baseSide.getEncoding(),
				getRightDocument(), rightSide.getEncoding());
		result = shown;
		panel.resultChanged();
		EdtUtils.runOnEdt(new TaskRunner(this));
	}

	/**
	 * Compares the texts again a moment later, e.g. after a block was taken.
	 */
	public final void compareAgain() {
		engine.getCache().refresh();
	}

	public final int getEditCount() {
		return editCount;
	}

	public final List getBaseLines() {
		return baseLines;
	}

	public final Document getLeftDocument() {
		return panel.getLeftView().getDocument();
	}

	public final Document getMergedDocument() {
		return panel.getCenterView().getDocument();
	}

	public final Document getRightDocument() {
		return panel.getRightView().getDocument();
	}

	public final void addChangeable(Changeable changeable) {
		changeables.add(Preconditions.checkNotNull(changeable));
	}

	/**
	 * Told when other files are named or read.
	 */
	public final void addListener(ChangeCallback listener) {
		listeners.add(Preconditions.checkNotNull(listener));
	}

	/**
	 * While disabled (e.g. busy) the texts cannot be edited.
	 */
	public final void setEnabled(boolean enabled) {
		panel.setEditingEnabled(enabled && loaded);
	}

	/**
	 * Shows the texts anew after the preferences changed.
	 */
	public final void refreshAll() {
		panel.refreshLook();
		engine.getCache().refresh();
	}

	/**
	 * Stops the comparisons of the session.
	 */
	public final void dispose() {
		engine.getCache().stop();
	}

	static MergeEngine engineOf(SyncModel model) {
		return model.engine;
	}

	/**
	 * Where errors of the session are shown.
	 */
	static AppContext getErrorReporter(SyncModel model) {
		return model.context;
	}

	static List getChangeables(SyncModel model) {
		return new ArrayList(model.changeables);
	}

	private void notifyListeners() {
		for (final Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((ChangeCallback) it.next()).notifyChanged();
		}
	}

	/**
	 * A new document for the pane, a side of a comparison as the file comparison has them, so it
	 * can be saved the same way; edits of it go to the undo history and count as edits.
	 */
	private void showText(SyntaxEditor editor, String text, boolean left) {
		final Document old = editor.getDocument();
		old.removeDocumentListener(edits);
		old.removeUndoableEditListener(undoListener);
		final EntrySource document = new EntrySource(
				new DocumentSource(left, displayOptions.getTextComponent().getBackgroundColors()),
				PlainEditorFactory.getInstance(), new CharArrayList(), new EntryCounter());
		try {
			document.insertString(0, text, null);
		} catch (BadLocationException e) {
			throw new DialogException(e);
		}
		document.addDocumentListener(edits);
		document.addUndoableEditListener(undoListener);
		editor.setDocument(document);
	}

	final void edited() {
		editCount++;
		engine.getCache().refresh();
	}

	/**
	 * A side of the merge: its file and the encoding its text is read and written in (the
	 * platform's one). As a FileSource it compares lines of its text the way the file comparison
	 * does.
	 */
	public static final class Side implements FileSource {
		private final SyncModel owner;
		private final int text;
		private final File file;

		Side(SyncModel owner, int text, File file) {
			this.owner = owner;
			this.text = text;
			this.file = file;
		}

		public final File getFile() {
			return file;
		}

		/**
		 * Null for the platform's encoding.
		 */
		public final String getEncoding() {
			return null;
		}

		/**
		 * The whole text of the side as it is shown, written in the side's encoding.
		 */
		public final Filter getFilter() {
			final Document document = text == CompareResult.LEFT ? owner.getLeftDocument()
					: text == CompareResult.RIGHT ? owner.getRightDocument() : owner.getMergedDocument();
			return new Filter(document, getEncoding());
		}

		public final FileEqualityChecker getRoot() {
			return new SimilarityChecker();
		}

		public final List compareFiles(String leftLine, String rightLine, CompareContext context) {
			return new FileCompareService().compareFiles(leftLine, rightLine, context);
		}

		/**
		 * The text of the file with its line breaks (LF, CR/LF or CR) made LF.
		 */
		final String readText(ProgressListener progress) throws IOException {
			Preconditions.checkNotNull(file);
			progress.setStatus("Reading " + file.getPath());
			final StringBuffer text = new StringBuffer();
			final InputStream input = new FileInputStream(file);
			try {
				final Reader reader = getEncoding() == null ? new InputStreamReader(input)
						: new InputStreamReader(input, getEncoding());
				final char[] buffer = new char[8192];
				int read;
				while ((read = reader.read(buffer)) >= 0) {
					text.append(buffer, 0, read);
				}
			} finally {
				input.close();
			}
			final StringBuffer joined = new StringBuffer(text.length());
			for (final Iterator it = AbstractSession.splitLines(text.toString()).iterator(); it.hasNext();) {
				joined.append((String) it.next());
				if (it.hasNext()) {
					joined.append('\n');
				}
			}
			return joined.toString();
		}

		public final String toString() {
			return String.valueOf(file);
		}
	}

	/**
	 * Reads the files in the background and ends the reading on the event thread afterwards, also
	 * when it failed.
	 */
	private static final class LoadRun implements ErrorHandler {
		private final SyncModel owner;
		private final SyncTask task;

		LoadRun(SyncModel owner, SyncTask task) {
			this.owner = owner;
			this.task = task;
		}

		public final void handle(ProgressListener progress, Selectable item) {
			try {
				task.handle(progress, item);
			} finally {
				SwingUtilities.invokeLater(new LoadEnded(owner));
			}
		}
	}

	private static final class LoadEnded implements Runnable {
		private final SyncModel owner;

		LoadEnded(SyncModel owner) {
			this.owner = owner;
		}

		public final void run() {
			owner.loadEnded();
		}
	}

	private static final class EditCounter implements DocumentListener {
		private final SyncModel owner;

		EditCounter(SyncModel owner) {
			this.owner = owner;
		}

		public final void insertUpdate(DocumentEvent e) {
			owner.edited();
		}

		public final void removeUpdate(DocumentEvent e) {
			owner.edited();
		}

		public final void changedUpdate(DocumentEvent e) {
		}
	}
}
