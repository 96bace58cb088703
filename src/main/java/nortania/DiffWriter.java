package nortania;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Writes the two sides of a merge session with their differences to an HtmlExporter. The lines
 * are compared afresh: changed blocks first, then the similar lines within a block are paired and
 * their changed characters found.
 */
final class DiffWriter {

	private static final CompareContext NOT_CANCELLED = new NotCancelled();

	private DiffWriter() {
	}

	public static void write(MergeSession session, HtmlExporter exporter) throws IOException {
		EntryList left = new EntryList(session.getLeftEntries());
		EntryList right = new EntryList(session.getRightEntries());
		List blocks = pairLines(left, right, findChanges(left, right));
		Map innerChanges = DiffComputation.computeMatches(blocks, left, right, new FileCompareService(), NOT_CANCELLED);

		int leftIndex = 0;
		int rightIndex = 0;
		for (Iterator iterator = blocks.iterator(); iterator.hasNext();) {
			DiffRange block = (DiffRange) iterator.next();
			while (leftIndex < block.getLeftStart()) {
				exporter.addUnchanged(leftIndex, left.getName(leftIndex), rightIndex, right.getName(rightIndex));
				leftIndex++;
				rightIndex++;
			}
			int leftCount = block.getLeftEnd() - block.getLeftStart() + 1;
			int rightCount = block.getRightEnd() - block.getRightStart() + 1;
			for (int i = 0; i < Math.max(leftCount, rightCount); i++) {
				int l = i < leftCount ? block.getLeftStart() + i : -1;
				int r = i < rightCount ? block.getRightStart() + i : -1;
				List changes = block.isModified() && l >= 0 ? (List) innerChanges.get(left.getEntry(l)) : null;
				exporter.addChanged(l, l >= 0 ? left.getName(l) : null, r, r >= 0 ? right.getName(r) : null, changes);
			}
			leftIndex = block.getLeftEnd() + 1;
			rightIndex = block.getRightEnd() + 1;
		}
		while (leftIndex < left.size()) {
			exporter.addUnchanged(leftIndex, left.getName(leftIndex), rightIndex, right.getName(rightIndex));
			leftIndex++;
			rightIndex++;
		}
	}

	/**
	 * The changed blocks of the two line lists, each as a DiffRange that is not modified.
	 */
	private static List findChanges(EntryList left, EntryList right) {
		Map ids = new HashMap();
		int[] leftIds = identify(left, ids);
		int[] rightIds = identify(right, ids);
		ComparisonModel model = new ComparisonModel(ids.size(), leftIds, rightIds, left, right);
		return new BlockBuilder(model, false, false, NOT_CANCELLED).buildBlocks();
	}

	private static int[] identify(EntryList lines, Map ids) {
		int[] result = new int[lines.size()];
		for (int i = 0; i < result.length; i++) {
			String text = lines.getName(i);
			Integer id = (Integer) ids.get(text);
			if (id == null) {
				id = Integer.valueOf(ids.size());
				ids.put(text, id);
			}
			result[i] = id.intValue();
		}
		return result;
	}

	/**
	 * Splits each changed block into runs of similar line pairs, which become modified blocks, and
	 * the runs of lines without a partner. Blocks too large for DiffEngine stay as they are.
	 */
	private static List pairLines(EntryList left, EntryList right, List changes) {
		DiffEngine engine = new DiffEngine(new SimilarityChecker(), NOT_CANCELLED);
		List result = new ArrayList();
		for (Iterator iterator = changes.iterator(); iterator.hasNext();) {
			DiffRange change = (DiffRange) iterator.next();
			BlockGrid grid = new BlockGrid(left, right, change);
			if (grid.getRowCount() == 0 || grid.getColumnCount() == 0 || !engine.accepts(grid)) {
				result.add(change);
				continue;
			}
			for (Iterator parts = engine.listItems(grid).iterator(); parts.hasNext();) {
				DiffRange part = (DiffRange) parts.next();
				result.add(new DiffRange(part.getLeftStart() + change.getLeftStart(), part.getLeftEnd() + change.getLeftStart(),
				        part.getRightStart() + change.getRightStart(), part.getRightEnd() + change.getRightStart(), part.isModified()));
			}
		}
		return result;
	}

	/**
	 * The lines of one changed block: its left lines as rows, its right lines as columns.
	 */
	private static final class BlockGrid implements ItemGrid {
		private final EntryList left;
		private final EntryList right;
		private final DiffRange block;

		BlockGrid(EntryList left, EntryList right, DiffRange block) {
			this.left = left;
			this.right = right;
			this.block = block;
		}

		public final int getRowCount() {
			return block.getLeftEnd() - block.getLeftStart() + 1;
		}

		public final int getColumnCount() {
			return block.getRightEnd() - block.getRightStart() + 1;
		}

		public final String getLabel(int row) {
			return left.getName(block.getLeftStart() + row);
		}

		public final String getTooltip(int column) {
			return right.getName(block.getRightStart() + column);
		}
	}

	/**
	 * The export runs to the end; it is never cancelled.
	 */
	private static final class NotCancelled implements CompareContext {
		public final void checkCancelled() {
			// nothing to check
		}
	}
}
