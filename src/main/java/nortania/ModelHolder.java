package nortania;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The preview documents of the compared files of a directory comparison. The pair of documents of
 * a file is made when the file is first shown: it starts empty, the two files are read and their
 * lines compared in the background, and the result is shown once it is there. A file is locked
 * while it is read, so the thread building its changes does not work on it meanwhile. clear drops all
 * documents, so files are read and compared again (e.g. with changed compare options).
 */
public final class ModelHolder {

	private static final Logger2 LOG = LoggerFactory.getLogger("nortania.directory.preview");
	private static final CompareContext NOT_CANCELLED = CellUpdate.NOT_CANCELLED;

	private final CompareEditorSettings settings;
	private final Document2 colors;
	private final FilterSource filterSource;
	private final DualPaneView view;
	private final Refreshable4 repaint;
	private final Map nodes = new IdentityHashMap();

	public ModelHolder(CompareEditorSettings settings, Document2 colors, FilterSource filterSource, DualPaneView view) {
		this.settings = (CompareEditorSettings) Preconditions.checkNotNull(settings);
		this.colors = (Document2) Preconditions.checkNotNull(colors);
		this.filterSource = (FilterSource) Preconditions.checkNotNull(filterSource);
		this.view = (DualPaneView) Preconditions.checkNotNull(view);
		this.repaint = new Repaint(view);
	}

	/**
	 * What to refresh once the differences of a preview document were computed: the preview panes.
	 */
	static Refreshable4 of(ModelHolder owner) {
		return owner.repaint;
	}

	/**
	 * The preview documents of the item (a compared file), or null for no item or an item that is
	 * no compared file.
	 */
	public final NodeValue nodeFor(Object item) {
		EdtUtils.assertEdt();
		if (!(item instanceof ChangeEvent2)) {
			return null;
		}
		NodeValue node = (NodeValue) nodes.get(item);
		if (node == null) {
			node = DualPaneView.createState(colors);
			nodes.put(item, node);
			final ChangeEvent2 file = (ChangeEvent2) item;
			final Thread reader = new Thread(new Read(this, node, file, filterSource.getSelection()), "Preview-Reader");
			reader.setDaemon(true);
			reader.start();
		}
		return node;
	}

	/**
	 * Drops all preview documents.
	 */
	public final void clear() {
		EdtUtils.assertEdt();
		nodes.clear();
	}

	/**
	 * Shows the read lines without differences, then compares them in the background.
	 */
	final void loaded(NodeValue node, List leftLines, List rightLines) {
		if (!nodes.containsValue(node)) {
			return;
		}
		node.load(leftLines, rightLines);
		new ResetTask(this, node).run();
		of(this).refresh();
		final DiffComputation computation = new DiffComputation(node);
		final Thread compare = new Thread(new Compare(this, computation, node), "Preview-Compare");
		compare.setDaemon(true);
		compare.start();
	}

	/**
	 * The changed blocks of the node's lines as DiffRanges: lines changed on both sides are paired
	 * one to one as modified lines, and what is left over stands alone. The inner-line changes of
	 * the modified lines go into innerChanges.
	 */
	final List compare(NodeValue node, Map innerChanges) {
		final EntryList left = new EntryList(node.getLeftSource());
		final EntryList right = new EntryList(node.getRightSource());
		final boolean ignoreCase = settings.isIgnoreCaseChanges();
		final boolean ignoreWhitespace = settings.isIgnoreWhitespaces();
		final Map ids = new HashMap();
		final int[] leftIds = CellUpdate.identify(CellUpdate.lineTexts(left), ids, ignoreCase, ignoreWhitespace);
		final int[] rightIds = CellUpdate.identify(CellUpdate.lineTexts(right), ids, ignoreCase, ignoreWhitespace);
		final ComparisonModel model = new ComparisonModel(ids.size(), leftIds, rightIds, left, right);
		final List changes = new BlockBuilder(model, ignoreCase, ignoreWhitespace, NOT_CANCELLED).buildBlocks();
		final List blocks = new ArrayList();
		for (final Iterator it = changes.iterator(); it.hasNext();) {
			final DiffRange change = (DiffRange) it.next();
			final int leftCount = change.getLeftEnd() - change.getLeftStart() + 1;
			final int rightCount = change.getRightEnd() - change.getRightStart() + 1;
			if (leftCount <= 0 && rightCount <= 0) {
				continue;
			}
			if (leftCount <= 0 || rightCount <= 0) {
				blocks.add(new DiffRange(change.getLeftStart(), change.getLeftEnd(), change.getRightStart(),
						change.getRightEnd(), false));
				continue;
			}
			final int pairs = Math.min(leftCount, rightCount);
			final int leftLast = change.getLeftStart() + pairs - 1;
			final int rightLast = change.getRightStart() + pairs - 1;
			blocks.add(new DiffRange(change.getLeftStart(), leftLast, change.getRightStart(), rightLast, true));
			if (leftLast < change.getLeftEnd() || rightLast < change.getRightEnd()) {
				blocks.add(new DiffRange(leftLast + 1, change.getLeftEnd(), rightLast + 1, change.getRightEnd(), false));
			}
		}
		innerChanges.putAll(DiffComputation.computeMatches(blocks, left, right, new FileCompareService(), NOT_CANCELLED));
		return blocks;
	}

	/**
	 * The lines of the file, each with its "\n"; no lines for a missing file.
	 */
	static List readLines(File file) throws IOException {
		if (file == null || !file.isFile()) {
			return Collections.EMPTY_LIST;
		}
		final List lines = new ArrayList();
		final BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file),
				Environment.current().getEncoding()));
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				lines.add(line + "\n");
			}
		} finally {
			reader.close();
		}
		return lines;
	}

	private static final class Read implements Runnable {
		private final ModelHolder holder;
		private final NodeValue node;
		private final ChangeEvent2 file;
		private final LockManager locks;

		Read(ModelHolder holder, NodeValue node, ChangeEvent2 file, LockManager locks) {
			this.holder = holder;
			this.node = node;
			this.file = file;
			this.locks = (LockManager) Preconditions.checkNotNull(locks);
		}

		public final void run() {
			List leftLines;
			List rightLines;
			while (!locks.tryLock(file)) {
				// another thread works on the file; it holds the lock only briefly
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
			try {
				leftLines = readLines(file.getLeftFile());
				rightLines = readLines(file.getRightFile());
			} catch (IOException e) {
				LOG.warn("Can't read " + file + " for the preview: " + e.getMessage());
				leftLines = Collections.EMPTY_LIST;
				rightLines = Collections.EMPTY_LIST;
			} finally {
				locks.release(file);
			}
			EdtUtils.runOnEdt(new Loaded(holder, node, leftLines, rightLines));
		}
	}

	private static final class Loaded implements Runnable {
		private final ModelHolder holder;
		private final NodeValue node;
		private final List leftLines;
		private final List rightLines;

		Loaded(ModelHolder holder, NodeValue node, List leftLines, List rightLines) {
			this.holder = holder;
			this.node = node;
			this.leftLines = leftLines;
			this.rightLines = rightLines;
		}

		public final void run() {
			holder.loaded(node, leftLines, rightLines);
		}
	}

	private static final class Compare implements Runnable {
		private final ModelHolder holder;
		private final DiffComputation computation;
		private final NodeValue node;

		Compare(ModelHolder holder, DiffComputation computation, NodeValue node) {
			this.holder = holder;
			this.computation = computation;
			this.node = node;
		}

		public final void run() {
			try {
				final Map innerChanges = new HashMap();
				final List blocks = holder.compare(node, innerChanges);
				EdtUtils.runOnEdt(new ReloadTask(holder, computation, blocks, innerChanges));
			} catch (RuntimeException e) {
				LOG.error("Comparing the preview failed", e);
			}
		}
	}

	private static final class Repaint implements Refreshable4 {
		private final DualPaneView view;

		Repaint(DualPaneView view) {
			this.view = view;
		}

		public final void refresh() {
			view.refreshModels();
			view.repaintAll();
		}
	}
}
