package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Pairs the lines of the changed blocks of a comparison in place: from the start of a block, as
 * long as the checker finds the left and right line similar, they become one modified block whose
 * lines pair one to one; the rest of the block stays a plain change. Blocks in the given set (runs
 * joined from several blocks) and blocks missing one side are kept whole.
 */
public final class MatchBuilder {

	private final Pairing pairing;
	private final List blocks;
	private final Set joined;
	private final FileEqualityChecker checker;
	private final CompareContext context;

	public MatchBuilder(Pairing pairing, List blocks, Set joined, FileEqualityChecker checker, CompareContext context) {
		this.pairing = (Pairing) Preconditions.checkNotNull(pairing);
		this.blocks = (List) Preconditions.checkNotNull(blocks);
		this.joined = (Set) Preconditions.checkNotNull(joined);
		this.checker = (FileEqualityChecker) Preconditions.checkNotNull(checker);
		this.context = (CompareContext) Preconditions.checkNotNull(context);
	}

	/**
	 * DiffRange objects in block order; a modified one has as many left as right lines.
	 */
	public final List buildMatches() throws CompareException {
		final List matches = new ArrayList();
		for (final Iterator it = blocks.iterator(); it.hasNext();) {
			final DiffRange block = (DiffRange) it.next();
			final int leftStart = block.getLeftStart();
			final int leftEnd = block.getLeftEnd();
			final int rightStart = block.getRightStart();
			final int rightEnd = block.getRightEnd();
			if (joined.contains(block) || leftEnd < leftStart || rightEnd < rightStart) {
				matches.add(block);
				continue;
			}
			final int count = Math.min(leftEnd - leftStart, rightEnd - rightStart) + 1;
			int paired = 0;
			while (paired < count) {
				context.checkCancelled();
				if (!checker.compareFiles2(pairing.getLabel(leftStart + paired), pairing.getTooltip(rightStart + paired),
						context)) {
					break;
				}
				paired++;
			}
			if (paired == 0) {
				matches.add(block);
				continue;
			}
			matches.add(new MatchRange(leftStart, leftStart + paired - 1, rightStart, rightStart + paired - 1, true));
			if (leftStart + paired <= leftEnd || rightStart + paired <= rightEnd) {
				matches.add(new MatchRange(leftStart + paired, leftEnd, rightStart + paired, rightEnd, false));
			}
		}
		return matches;
	}
}
