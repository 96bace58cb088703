package nortania;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Builds the change cache of a directory comparison in the background: for every row of the scope
 * the list of its changed line blocks (Hunks). A text file present on one side only is one block of
 * all its lines; unchanged, binary and separator-only rows have no blocks. Each row is locked while
 * it is compared. The finished map is handed to the cache on the event thread.
 */
final class CacheWorker extends Thread {

	private final ChangeCache cache;
	private final List scope;

	CacheWorker(ChangeCache cache, List scope) {
		super("Change-Cache-Worker");
		this.cache = (ChangeCache) Preconditions.checkNotNull(cache);
		this.scope = new ArrayList((List) Preconditions.checkNotNull(scope));
		setDaemon(true);
		setPriority(Thread.MIN_PRIORITY);
	}

	public final void run() {
		final LockManager locks = ChangeCache.getSettings(cache).getSelection();
		final Map map = new HashMap();
		for (final Iterator it = scope.iterator(); it.hasNext();) {
			final Object row = it.next();
			// A file is compared while no other thread works on it.
			while (!locks.tryLock(row)) {
				EdtUtils.sleepSeconds(0.1D);
			}
			try {
				map.put(row, changesOf(row, ChangeCache.getSource(cache).isIgnoreWhitespaces()));
			} finally {
				locks.release(row);
			}
		}
		SwingUtilities.invokeLater(new Publish(cache, this, map));
	}

	private static List changesOf(Object row, boolean ignoreWhitespace) {
		if (!(row instanceof ChangeEvent2)) {
			return Collections.EMPTY_LIST;
		}
		final ChangeEvent2 pair = (ChangeEvent2) row;
		final CompareStatus status = pair.getStatus();
		if (status == CompareStatus.UNCHANGED || pair.getContentType() != ContentType.TEXT || pair.isHidden()) {
			return Collections.EMPTY_LIST;
		}
		final File left = pair.getLeftFile();
		final File right = pair.getRightFile();
		try {
			if (status == CompareStatus.ONLY_LEFT) {
				return Collections.singletonList(new Hunk(0, countLines(left) - 1, 0, -1));
			}
			if (status == CompareStatus.ONLY_RIGHT) {
				return Collections.singletonList(new Hunk(0, -1, 0, countLines(right) - 1));
			}
			final RandomAccessFile leftReader = new RandomAccessFile(left, "r");
			try {
				final RandomAccessFile rightReader = new RandomAccessFile(right, "r");
				try {
					final RandomAccessLines leftLines = new RandomAccessLines(leftReader);
					final RandomAccessLines rightLines = new RandomAccessLines(rightReader);
					final MergeResult result = DiffSequence.compare(leftLines, rightLines, DiffSequence.memoryThreshold,
							16384, 0.4, new FileSelection(TempFileManager.getTempDirectory()));
					try {
						return ignoreWhitespace ? withoutWhitespaceChanges(result.getItems(), leftLines, rightLines)
								: result.getItems();
					} finally {
						result.saveFiles();
					}
				} finally {
					rightReader.close();
				}
			} finally {
				leftReader.close();
			}
		} catch (IOException e) {
			ChangeCache.getLogger().error("Could not compare " + left + " and " + right + ": " + e.getMessage(), e);
		} catch (TaskException e) {
			ChangeCache.getLogger().debug("Comparing " + left + " and " + right + " was stopped.");
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * The blocks whose lines differ in more than whitespace.
	 */
	private static List withoutWhitespaceChanges(List hunks, ItemList left, ItemList right) throws IOException {
		final List result = new ArrayList();
		for (final Iterator it = hunks.iterator(); it.hasNext();) {
			final Hunk hunk = (Hunk) it.next();
			boolean same = hunk.getLeftEnd() - hunk.getLeftStart() == hunk.getRightEnd() - hunk.getRightStart();
			for (int i = 0; same && hunk.getLeftStart() + i <= hunk.getLeftEnd(); i++) {
				same = LineNormalizer.normalize(new String(left.get(hunk.getLeftStart() + i).getBytes()), false, true)
						.equals(LineNormalizer.normalize(new String(right.get(hunk.getRightStart() + i).getBytes()), false, true));
			}
			if (!same) {
				result.add(hunk);
			}
		}
		return result;
	}

	/**
	 * The number of lines: line breaks, plus a last line without one.
	 */
	private static int countLines(File file) throws IOException {
		final InputStream in = new BufferedInputStream(new FileInputStream(file));
		try {
			int lines = 0;
			int last = -1;
			for (int b = in.read(); b >= 0; b = in.read()) {
				if (b == '\n' || (last == '\r' && b != '\n')) {
					lines++;
				}
				last = b;
			}
			if (last == '\r' || (last >= 0 && last != '\n')) {
				lines++;
			}
			return lines;
		} finally {
			in.close();
		}
	}

	/**
	 * Hands the map to the cache and tells its listeners.
	 */
	private static final class Publish implements Runnable {
		private final ChangeCache cache;
		private final Thread worker;
		private final Map map;

		Publish(ChangeCache cache, Thread worker, Map map) {
			this.cache = cache;
			this.worker = worker;
			this.map = map;
		}

		public final void run() {
			synchronized (cache) {
				ChangeCache.setCache(cache, map);
				ChangeCache.clearWorker(cache, worker);
			}
			ChangeCache.notifyListeners(cache);
		}
	}
}
