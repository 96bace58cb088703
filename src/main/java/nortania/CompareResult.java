package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.Document;

/**
 * The comparison of the three texts of a merge: the blocks in which the left or right text
 * differs from the merged one, in line order, each with its state against the base text. A result
 * computed while the files were read also carries their texts. On the event thread the blocks are
 * built into the row of block nodes of the texts shown.
 */
public final class CompareResult {

	public static final int LEFT = 0;
	public static final int MERGED = 1;
	public static final int RIGHT = 2;

	private final String leftText;
	private final String baseText;
	private final String rightText;
	private final List blocks;
	private final ImageUtil nodes = new ImageUtil(this);
	private boolean built;

	CompareResult(String leftText, String baseText, String rightText, List blocks) {
		this.leftText = leftText;
		this.baseText = baseText;
		this.rightText = rightText;
		this.blocks = Collections.unmodifiableList(new ArrayList((List) Preconditions.checkNotNull(blocks)));
	}

	/**
	 * The texts read from the files, null for a comparison of the texts shown.
	 */
	public final String getLeftText() {
		return leftText;
	}

	public final String getBaseText() {
		return baseText;
	}

	public final String getRightText() {
		return rightText;
	}

	/**
	 * The row of FilterPair nodes, empty until the result is built.
	 */
	public final ImageUtil getNodeContext() {
		return nodes;
	}

	/**
	 * Blocks can be taken only from a result that is shown.
	 */
	public final boolean canMerge() {
		return built;
	}

	/**
	 * Makes the block nodes on the texts the result was computed for; once only.
	 */
	final void build(Document left, String leftEncoding, Document merged, String mergedEncoding, Document right,
			String rightEncoding) {
		Preconditions.checkState(!built, "the result is already built");
		built = true;
		for (final Iterator it = blocks.iterator(); it.hasNext();) {
			final Block block = (Block) it.next();
			final FilterPair pair = new FilterPair(nodes, null);
			final Filter leftFilter = new Filter(left, leftEncoding, block.leftStart, block.leftEnd, block.leftStatus);
			final Filter rightFilter = new Filter(right, rightEncoding, block.rightStart, block.rightEnd,
					block.rightStatus);
			pair.setFilters(leftFilter, rightFilter);
			leftFilter.setPair(pair);
			rightFilter.setPair(pair);
			pair.setMergedFilter(new Filter(merged, mergedEncoding, block.mergedStart, block.mergedEnd, block.status));
			pair.setStatus(block.status);
		}
	}

	/**
	 * The number of blocks in the state, e.g. the changes still to merge or the conflicts.
	 */
	public final int count(FilterStatus status) {
		int count = 0;
		for (final Iterator it = nodes.iterator(); it.hasNext();) {
			if (((FilterPair) it.next()).getStatus() == status) {
				count++;
			}
		}
		return count;
	}

	public final int getBlockCount() {
		return blocks.size();
	}

	/**
	 * The block at the line of the text (LEFT, MERGED or RIGHT), or null.
	 */
	public final FilterPair findPair(int text, int line) {
		for (final Iterator it = nodes.iterator(); it.hasNext();) {
			final FilterPair pair = (FilterPair) it.next();
			if (filterOf(pair, text).containsLine(line)) {
				return pair;
			}
		}
		return null;
	}

	/**
	 * The first block starting below the line of the merged text, or null.
	 */
	public final FilterPair findNext(int mergedLine) {
		for (final Iterator it = nodes.iterator(); it.hasNext();) {
			final FilterPair pair = (FilterPair) it.next();
			if (pair.getMergedFilter().getStartLine() > mergedLine) {
				return pair;
			}
		}
		return null;
	}

	/**
	 * The last block ending above the line of the merged text, or null.
	 */
	public final FilterPair findPrevious(int mergedLine) {
		FilterPair found = null;
		for (final Iterator it = nodes.iterator(); it.hasNext();) {
			final FilterPair pair = (FilterPair) it.next();
			final Filter merged = pair.getMergedFilter();
			if (Math.max(merged.getEndLine() - 1, merged.getStartLine()) < mergedLine) {
				found = pair;
			}
		}
		return found;
	}

	/**
	 * The line of the other text that stands where the line of the merged text stands, following
	 * the blocks; used to keep the texts side by side.
	 */
	public final int mapFromMerged(int text, int mergedLine) {
		int delta = 0;
		for (final Iterator it = nodes.iterator(); it.hasNext();) {
			final FilterPair pair = (FilterPair) it.next();
			final Filter merged = pair.getMergedFilter();
			final Filter other = filterOf(pair, text);
			if (mergedLine < merged.getStartLine()) {
				break;
			}
			if (mergedLine < merged.getEndLine()) {
				return other.getStartLine() + Math.min(mergedLine - merged.getStartLine(), Math.max(0, other.getLineCount() - 1));
			}
			delta = other.getEndLine() - merged.getEndLine();
		}
		return Math.max(0, mergedLine + delta);
	}

	/**
	 * The line of the merged text that stands where the line of the other text stands.
	 */
	public final int mapToMerged(int text, int line) {
		int delta = 0;
		for (final Iterator it = nodes.iterator(); it.hasNext();) {
			final FilterPair pair = (FilterPair) it.next();
			final Filter merged = pair.getMergedFilter();
			final Filter other = filterOf(pair, text);
			if (line < other.getStartLine()) {
				break;
			}
			if (line < other.getEndLine()) {
				return merged.getStartLine() + Math.min(line - other.getStartLine(), Math.max(0, merged.getLineCount() - 1));
			}
			delta = merged.getEndLine() - other.getEndLine();
		}
		return Math.max(0, line + delta);
	}

	static Filter filterOf(FilterPair pair, int text) {
		if (text == LEFT) {
			return pair.getLeftFilter();
		}
		return text == RIGHT ? pair.getRightFilter() : pair.getMergedFilter();
	}

	/**
	 * A block as the comparison found it: line runs (end not included) of the merged, left and
	 * right text, and the states.
	 */
	static final class Block {
		final int mergedStart;
		final int mergedEnd;
		final int leftStart;
		final int leftEnd;
		final int rightStart;
		final int rightEnd;
		final FilterStatus status;
		final FilterStatus leftStatus;
		final FilterStatus rightStatus;

		Block(int mergedStart, int mergedEnd, int leftStart, int leftEnd, int rightStart, int rightEnd,
				FilterStatus status, FilterStatus leftStatus, FilterStatus rightStatus) {
			this.mergedStart = mergedStart;
			this.mergedEnd = mergedEnd;
			this.leftStart = leftStart;
			this.leftEnd = leftEnd;
			this.rightStart = rightStart;
			this.rightEnd = rightEnd;
			this.status = status;
			this.leftStatus = leftStatus;
			this.rightStatus = rightStatus;
		}

		public final String toString() {
			return status + " m" + mergedStart + ".." + mergedEnd + " l" + leftStart + ".." + leftEnd + " r"
					+ rightStart + ".." + rightEnd;
		}
	}
}
