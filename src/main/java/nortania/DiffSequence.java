package nortania;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A pair of sequences compared by DiffSelectionMarker. The static compare diffs the lines of two
 * files.
 */
public abstract class DiffSequence implements DiffSequences {

	/**
	 * Bytes of line content kept in memory while the lines of two files are told apart; the
	 * content of further distinct lines goes to a temporary file.
	 */
	public static final int memoryThreshold = 8 * 1024 * 1024;

	private int comparisons;

	/**
	 * Runs the context check on every 1024th comparison, since comparisons are frequent and cheap.
	 */
	protected final void checkCancelled(CompareContext context) {
		comparisons++;
		if (context != null && (comparisons & 1023) == 0) {
			context.checkCancelled();
		}
	}

	/**
	 * Compares the lines of the two lists and returns the changed blocks as Hunks with inclusive
	 * line ranges; an empty side ends one line before it starts. Lines are equal when their bytes,
	 * line separator included, are equal. The comparison stops with a TaskException when the
	 * running thread is interrupted.
	 *
	 * @param memoryLimit bytes of distinct line content kept in memory
	 * @param minBlockSize the least edit cost up to which the exact diff is searched
	 * @param exponent the search limit grows as the total line count to this power
	 * @param tempFiles the directory for the temporary file
	 */
	public static MergeResult compare(ItemList left, ItemList right, int memoryLimit, int minBlockSize, double exponent, FileSelection tempFiles) throws IOException, TaskException {
		CompareContext context = new InterruptCheck();
		LineTable table = new LineTable(memoryLimit, tempFiles.getFile());
		try {
			int[] leftIds = table.identify(left, context);
			int[] rightIds = table.identify(right, context);
			SequenceComparison sequences = new SequenceComparison(leftIds, rightIds, context);
			HashedSequence hashed = new HashedSequence(sequences, new IndexFlagChecker(true), context);
			int blockSize = Math.max(minBlockSize, (int) Math.pow(leftIds.length + rightIds.length, exponent));
			List changes = new DiffSelectionMarker(hashed, hashed, blockSize).compute();
			new ChangeBlockMerger(sequences, sequences).merge(changes);

			List hunks = new ArrayList(changes.size());
			for (Iterator iterator = changes.iterator(); iterator.hasNext();) {
				LineRange change = (LineRange) iterator.next();
				hunks.add(new Hunk(change.getLeftStart(), change.getLeftEnd(), change.getRightStart(), change.getRightEnd()));
			}
			return new MergeResult(hunks, left, right);
		} catch (CompareException e) {
			throw new TaskException("The comparison has been stopped.");
		} finally {
			table.close();
		}
	}

	/**
	 * Cancels when the running thread has been interrupted.
	 */
	private static final class InterruptCheck implements CompareContext {

		public final void checkCancelled() throws CompareException {
			if (Thread.currentThread().isInterrupted()) {
				throw new CompareException("The comparison has been stopped.");
			}
		}
	}

	/**
	 * Gives every distinct line content a number, the same for both files. The content of the
	 * first line of each number is kept for comparing: in memory up to the limit, then in a
	 * temporary file.
	 */
	private static final class LineTable {

		private final Map buckets = new HashMap();
		private final int memoryLimit;
		private final File directory;
		private int memoryUsed;
		private int nextId;
		private File spillFile;
		private RandomAccessFile spill;

		LineTable(int memoryLimit, File directory) {
			this.memoryLimit = memoryLimit;
			this.directory = directory;
		}

		final int[] identify(ItemList lines, CompareContext context) throws IOException {
			int[] ids = new int[lines.size()];
			for (int i = 0; i < ids.length; i++) {
				context.checkCancelled();
				ids[i] = idOf(lines.get(i).getBytes());
			}
			return ids;
		}

		private int idOf(byte[] bytes) throws IOException {
			Integer key = Integer.valueOf(Arrays.hashCode(bytes));
			List known = (List) buckets.get(key);
			if (known == null) {
				known = new ArrayList(1);
				buckets.put(key, known);
			}
			for (Iterator iterator = known.iterator(); iterator.hasNext();) {
				StoredLine line = (StoredLine) iterator.next();
				if (line.length == bytes.length && Arrays.equals(bytes, content(line))) {
					return line.id;
				}
			}
			StoredLine line = store(bytes);
			known.add(line);
			return line.id;
		}

		private StoredLine store(byte[] bytes) throws IOException {
			StoredLine line = new StoredLine(nextId++, bytes.length);
			if (memoryUsed + bytes.length <= memoryLimit) {
				memoryUsed += bytes.length;
				line.bytes = bytes;
			} else {
				if (spill == null) {
					spillFile = File.createTempFile("nortania-lines", ".tmp", directory);
					spill = new RandomAccessFile(spillFile, "rw");
				}
				line.offset = spill.length();
				spill.seek(line.offset);
				spill.write(bytes);
			}
			return line;
		}

		private byte[] content(StoredLine line) throws IOException {
			if (line.bytes != null) {
				return line.bytes;
			}
			byte[] bytes = new byte[line.length];
			spill.seek(line.offset);
			spill.readFully(bytes);
			return bytes;
		}

		final void close() throws IOException {
			if (spill != null) {
				spill.close();
				spill = null;
				spillFile.delete();
			}
		}
	}

	private static final class StoredLine {
		final int id;
		final int length;
		byte[] bytes;
		long offset;

		StoredLine(int id, int length) {
			this.id = id;
			this.length = length;
		}
	}
}
