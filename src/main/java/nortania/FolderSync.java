/*
 * Compares left and right entry sources against a merged source, and optionally against a target
 * profile list, then sends the results to a ComparisonSink in two stages. execute takes index
 * snapshots while holding locks on all three sources. It builds blocks and merges ranges outside
 * the locks and reports them through onResults. It then builds in-place matches and match maps and
 * reports them through onResultsWithMaps. This object is also passed to each builder as the
 * context, so checkCancelled can stop the work with a CancelledException once cancel has set the
 * flag.
 */
package nortania;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FolderSync implements Task, CompareContext {

	private final SyncContext context;

	/**
	 * Volatile, so a flag set from another thread is seen by the running execute.
	 */
	private volatile boolean cancelled;

	private final Marker filter;

	private final ComparisonSink view;

	private final FileSource settings;

	private final boolean ignoreTimes;

	private final boolean ignoreContents;

	public FolderSync(SyncContext context,
			Marker filter,
			ComparisonSink view,
			FileSource settings,
			boolean ignoreTimes,
			boolean ignoreContents) {
		this.context = context;
		this.filter = filter;
		this.view = view;
		this.settings = settings;
		this.ignoreTimes = ignoreTimes;
		this.ignoreContents = ignoreContents;
	}

	public void execute() throws SyncException {
		Pairing left;
		Pairing right;

		ReportTableModel leftReport;
		ReportTableModel rightReport;

		// The locks are taken in a fixed order: left, right, then merged. The merged source is
		// refreshed before the pairings are built, so all index arrays come from the same state.
		synchronized (context.getLeft().getSource()) {
			synchronized (context.getRight().getSource()) {
				synchronized (context.getMerged().getSource()) {
					int limit = context.getOptions().getLimit();
					context.getMerged().getSource().refresh();

					left = createPairing(context.getLeft(), context.getMerged());
					right = createPairing(context.getRight(), context.getMerged());

					// With no target, both report models stay null; their block lists are then
					// null as well and are passed to the view that way.
					leftReport = context.getTarget() != null ? createMatches(context.getTarget(), context.getLeft(), limit) : null;
					rightReport = context.getTarget() != null ? createMatches(context.getTarget(), context.getRight(), limit) : null;
				}
			}
		}

		Set leftIndices = new HashSet();
		// mergeRanges adds each merged range it creates to the index set; MatchBuilder receives
		// that set later.
		List leftBlocks = mergeRanges(new BlockBuilder(left, ignoreTimes, ignoreContents, this).buildBlocks(), left, leftIndices);

		Set rightIndices = new HashSet();
		List rightBlocks = mergeRanges(new BlockBuilder(right, ignoreTimes, ignoreContents, this).buildBlocks(), right, rightIndices);

		List leftReportBlocks = leftReport != null ? new BlockBuilder(leftReport, ignoreTimes, ignoreContents, this).buildBlocks() : null;
		List rightReportBlocks = rightReport != null ? new BlockBuilder(rightReport, ignoreTimes, ignoreContents, this).buildBlocks() : null;

		// The first stage lets the view show blocks before the slower match computation below.
		view.onResults(leftBlocks, rightBlocks, leftReportBlocks, rightReportBlocks, this);

		FileEqualityChecker checker = settings.getRoot();

		List leftInPlaceBlocks = new MatchBuilder(left, leftBlocks, leftIndices, checker, this).buildMatches();
		Map leftMatches = DiffComputation.computeMatches(leftInPlaceBlocks, left.getLeftEntries(), left.getRightEntries(), settings, this);

		List rightInPlaceBlocks = new MatchBuilder(right, rightBlocks, rightIndices, checker, this).buildMatches();
		Map rightMatches = DiffComputation.computeMatches(rightInPlaceBlocks, right.getLeftEntries(), right.getRightEntries(), settings, this);

		view.onResultsWithMaps(leftInPlaceBlocks, rightInPlaceBlocks, leftReportBlocks, rightReportBlocks, leftMatches, rightMatches, this);
	}

	public void checkCancelled() throws CancelledException {
		if (cancelled) {
			throw new CancelledException();
		}
	}

	public void cancel() {
		cancelled = true;
	}

	private Pairing createPairing(EntrySource left, EntrySource right) {
		EntryList leftModel = new EntryList(left);
		EntryList rightModel = new EntryList(right);
		int[] leftIndices = toIndexArray(leftModel);
		int[] rightIndices = toIndexArray(rightModel);
		return new Pairing(leftIndices, rightIndices, leftModel, rightModel);
	}

	/**
	 * Left indices come from the source entries and right indices from each profile's getIndex; a
	 * negative profile index fails checkArgument.
	 */
	private static ReportTableModel createMatches(ProfileList list, EntrySource source,
			int limit) {
		List profiles = list.getProfiles();
		EntryList entryModel = new EntryList(source);
		int[] leftIndices = toIndexArray(entryModel);
		int[] rightIndices = new int[profiles.size()];
		for (int i = 0; i < profiles.size(); i++) {
			ListEntry profile = (ListEntry) profiles.get(i);
			int rightIndex = profile.getIndex();
			Preconditions.checkArgument(rightIndex >= 0, "");
			rightIndices[i] = rightIndex;
		}
		return new ReportTableModel(leftIndices, rightIndices, entryModel, profiles, limit);
	}

	/**
	 * Maps entry i to its index; a negative index fails checkArgument.
	 */
	private static int[] toIndexArray(EntryList entryModel) {
		int[] result = new int[entryModel.size()];
		for (int i = 0; i < entryModel.size(); i++) {
			EntryItem entryItem = (EntryItem) entryModel.getEntry(i);
			int index = entryItem.getIndex();
			Preconditions.checkArgument(index >= 0, "");
			result[i] = index;
		}
		return result;
	}

	/**
	 * The inner scan moves rightStartIndex to the end of the right entries, with rightEndIndex on
	 * the last one. Example: with 10 right entries the scan ends at 9, and blocks with endB 3 and
	 * 7 are copied. A block with startB 8 and endB 12 opens the merged range. The next block
	 * starts at 11, which is past 9, so the merged range also ends with that block. On the next
	 * pass the scan is exhausted (rightEndIndex -1), so the remaining blocks are copied and the
	 * list is returned.
	 */
	private static List mergeRanges(List blocks, Pairing pairing, Set indices) {
		if (blocks.isEmpty()) {
			return blocks;
		}

		int leftStartIndex = 0;
		int rightStartIndex = 0;
		List mergedBlocks = new ArrayList();
		while (true) {
			int rightEndIndex = -1;
			EntryItem rightEntry;
			while (rightStartIndex < pairing.getRightSize()) {
				rightEndIndex = rightStartIndex;
				rightEntry = (EntryItem) pairing.getRightEntries().getEntry(rightStartIndex);
				rightStartIndex++;
			}

			while (leftStartIndex < blocks.size() && (rightEndIndex == -1 || ((MatchRange) blocks.get(leftStartIndex)).getEndB() < rightEndIndex)) {
				mergedBlocks.add(blocks.get(leftStartIndex));
				leftStartIndex++;
			}

			// Returns when there are no right entries left or every block has been copied.
			if (rightEndIndex == -1 || leftStartIndex == blocks.size()) {
				return mergedBlocks;
			}

			int firstRightEndIndex = rightEndIndex;

			EntryItem rightStartEntry;
			if (rightStartIndex < pairing.getRightSize()) {
				rightStartEntry = (EntryItem) pairing.getRightEntries().getEntry(rightStartIndex);
			}

			MatchRange firstOrigRange = (MatchRange) blocks.get(leftStartIndex);
			int start = firstOrigRange.getStart();
			int startB = firstOrigRange.getStartB();

			// skip all blocks starting within the covered right range, then step back to the last of them
			int rightStartIndex2 = leftStartIndex;
			while (rightStartIndex2 < blocks.size() && ((MatchRange) blocks.get(rightStartIndex2)).getStartB() <= firstRightEndIndex) {
				rightStartIndex2++;
			}
			if (rightStartIndex2 > leftStartIndex) {
				rightStartIndex2--;
			}

			MatchRange lastOrigRange = (MatchRange) blocks.get(rightStartIndex2);
			int end = lastOrigRange.getEnd();
			int endB = lastOrigRange.getEndB();

			// The merged range takes its start from the first block in the span and its end from
			// the last, with the flag false.
			MatchRange mergedRange = new MatchRange(start, end, startB, endB, false);
			mergedBlocks.add(mergedRange);
			indices.add(mergedRange);

			// The scan resumes after the last block that went into the merged range.
			leftStartIndex = rightStartIndex2 + 1;
		}
	}

}
