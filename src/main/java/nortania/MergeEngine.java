package nortania;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * The comparison engine of a merge session. The left and the right text are each compared with
 * the merged text; blocks where either differs are joined into the blocks of the merge. The base
 * text (as the merged file was read) tells which side changed a block: a block whose merged lines
 * are still those of the base was changed by the side that differs, and by both sides it is a
 * conflict. The static merge takes one side of a block into the merged text.
 */
public final class MergeEngine {

	/** After a take, the lines taken are selected in the text they come from. */
	public static final int SELECT_SOURCE = 1;

	private static final CompareContext NOT_CANCELLED = new NotCancelled();

	private final CompareEditorSettings settings;
	private final DiffContext cache;

	public MergeEngine(SyncModel owner, CompareEditorSettings settings) {
		this.settings = (CompareEditorSettings) Preconditions.checkNotNull(settings);
		this.cache = new DiffContext((SyncModel) Preconditions.checkNotNull(owner), this);
	}

	/**
	 * Compares the shown texts again after they were edited.
	 */
	public final DiffContext getCache() {
		return cache;
	}

	/**
	 * Reads the three files of the sides (SyncModel sides) and compares them; the merged text is
	 * the base text as read.
	 */
	public final CompareResult compare(FileSource left, FileSource base, FileSource right, ProgressListener progress)
			throws IOException {
		Preconditions.checkNotNull(progress);
		final String leftText = ((SyncModel.Side) left).readText(progress);
		final String baseText = ((SyncModel.Side) base).readText(progress);
		final String rightText = ((SyncModel.Side) right).readText(progress);
		progress.setStatus("Comparing");
		final List baseLines = lines(baseText);
		final List blocks = computeBlocks(lines(leftText), baseLines, baseLines, lines(rightText), NOT_CANCELLED);
		progress.setProgress(1.0);
		return new CompareResult(leftText, baseText, rightText, blocks);
	}

	/**
	 * The blocks of the merge of the line lists; see the class comment.
	 */
	final List computeBlocks(List left, List base, List merged, List right, CompareContext context) {
		final List leftRanges = toRuns(diff(left, merged, context));
		final List rightRanges = toRuns(diff(right, merged, context));
		final List baseRanges = toRuns(diff(base, merged, context));
		final List items = new ArrayList();
		items.addAll(tag(leftRanges, CompareResult.LEFT));
		items.addAll(tag(rightRanges, CompareResult.RIGHT));
		Collections.sort(items, new ByMergedStart());

		final List blocks = new ArrayList();
		int leftDelta = 0;
		int rightDelta = 0;
		int index = 0;
		while (index < items.size()) {
			// A cluster takes every run that overlaps or touches it, so two blocks are always
			// apart by at least one line equal in all texts.
			final Run first = (Run) items.get(index);
			final int start = first.mergedStart;
			int end = first.mergedEnd;
			final int leftStart = start + leftDelta;
			final int rightStart = start + rightDelta;
			// A run whose merged lines are still those of the base is a change of its side; a run
			// where the merged text was edited is not.
			boolean leftIncoming = false;
			boolean leftEdited = false;
			boolean rightIncoming = false;
			boolean rightEdited = false;
			while (index < items.size() && ((Run) items.get(index)).mergedStart <= end) {
				final Run run = (Run) items.get(index);
				end = Math.max(end, run.mergedEnd);
				final boolean edited = touches(baseRanges, run.mergedStart, run.mergedEnd);
				if (run.text == CompareResult.LEFT) {
					leftIncoming |= !edited;
					leftEdited |= edited;
					leftDelta += run.delta();
				} else {
					rightIncoming |= !edited;
					rightEdited |= edited;
					rightDelta += run.delta();
				}
				index++;
			}
			final int leftEnd = end + leftDelta;
			final int rightEnd = end + rightDelta;
			// Taking a side replaces the merged lines of the whole block, so a side with an edited run
			// is not taken automatically: that would undo the edit.
			final FilterStatus status;
			if (leftIncoming && rightIncoming) {
				status = !leftEdited && !rightEdited
						&& sameLines(left.subList(leftStart, leftEnd), right.subList(rightStart, rightEnd))
						? FilterStatus.CHANGED : FilterStatus.CONFLICT;
			} else if (leftIncoming) {
				status = leftEdited ? FilterStatus.CONFLICT : FilterStatus.CHANGED;
			} else if (rightIncoming) {
				status = rightEdited ? FilterStatus.CONFLICT : FilterStatus.CHANGED;
			} else {
				status = FilterStatus.MODIFIED;
			}
			final FilterStatus leftStatus = sideStatus(leftIncoming, leftEdited);
			final FilterStatus rightStatus = sideStatus(rightIncoming, rightEdited);
			blocks.add(new CompareResult.Block(start, end, leftStart, leftEnd, rightStart, rightEnd, status, leftStatus,
					rightStatus));
		}
		return blocks;
	}

	/**
	 * Replaces the merged lines of the block by the lines of the side. The edits are one step of
	 * the undo history. A block whose side shows another text by now is left alone.
	 */
	public static void merge(Filter source, DiffItem sourcePane, FilterPair pair, SyncListener undo, int flags) {
		Preconditions.checkNotNull(source);
		Preconditions.checkNotNull(sourcePane);
		Preconditions.checkNotNull(pair);
		Preconditions.checkNotNull(undo);
		final JTextComponent editor = sourcePane.getEditor();
		if (editor.getDocument() != source.getDocument()) {
			return;
		}
		final Filter target = pair.getMergedFilter();
		final String text = source.getText();
		final int line = target.getStartLine();
		undo.beginGroup(source == pair.getLeftFilter() ? "Take Left Block" : "Take Right Block");
		try {
			target.replace(text);
		} finally {
			undo.endGroup();
		}
		pair.setMergedFilter(new Filter(target.getDocument(), target.getEncoding(), line, line + countLines(text),
				FilterStatus.MERGED));
		pair.setStatus(FilterStatus.MERGED);
		if ((flags & SELECT_SOURCE) != 0 && source.getLineCount() > 0) {
			select(editor, source.getStartLine(), source.getEndLine());
		}
	}

	/**
	 * The lines of the text as the text components show them: split at each line break, so a
	 * text ending with a line break ends with an empty line, and an empty text is one empty line.
	 */
	static List lines(String text) {
		final List lines = new ArrayList();
		int start = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '\n') {
				lines.add(text.substring(start, i));
				start = i + 1;
			}
		}
		lines.add(text.substring(start));
		return lines;
	}

	/**
	 * The lines of the document, as lines does for its text.
	 */
	static List lines(Document document) {
		try {
			return lines(document.getText(0, document.getLength()));
		} catch (BadLocationException e) {
			throw new DialogException(e);
		}
	}

	private List diff(List a, List b, CompareContext context) {
		final boolean ignoreCase = settings.isIgnoreCaseChanges();
		final boolean ignoreWhitespace = settings.isIgnoreWhitespaces();
		return new BlockBuilder(new LinePairs(a, b, ignoreCase, ignoreWhitespace), ignoreCase, ignoreWhitespace, context)
				.buildBlocks();
	}

	/**
	 * The ranges of the diff (ends included) as runs with the end left out.
	 */
	private static List toRuns(List ranges) {
		final List runs = new ArrayList(ranges.size());
		for (final Iterator it = ranges.iterator(); it.hasNext();) {
			final LineRange range = (LineRange) it.next();
			runs.add(new Run(-1, range.getLeftStart(), range.getLeftEnd() + 1, range.getRightStart(),
					range.getRightEnd() + 1));
		}
		return runs;
	}

	private static List tag(List runs, int text) {
		final List tagged = new ArrayList(runs.size());
		for (final Iterator it = runs.iterator(); it.hasNext();) {
			final Run run = (Run) it.next();
			tagged.add(new Run(text, run.otherStart, run.otherEnd, run.mergedStart, run.mergedEnd));
		}
		return tagged;
	}

	private static FilterStatus sideStatus(boolean incoming, boolean edited) {
		if (incoming) {
			return FilterStatus.CHANGED;
		}
		return edited ? FilterStatus.MODIFIED : FilterStatus.UNCHANGED;
	}

	/**
	 * True when a run of merged lines that differ from the base meets the lines start to end.
	 */
	private static boolean touches(List baseRuns, int start, int end) {
		for (final Iterator it = baseRuns.iterator(); it.hasNext();) {
			final Run run = (Run) it.next();
			if (start < end && run.mergedStart < run.mergedEnd) {
				if (run.mergedStart < end && start < run.mergedEnd) {
					return true;
				}
			} else if (run.mergedStart <= end && start <= run.mergedEnd) {
				return true;
			}
		}
		return false;
	}

	private boolean sameLines(List a, List b) {
		if (a.size() != b.size()) {
			return false;
		}
		for (int i = 0; i < a.size(); i++) {
			if (!normalize((String) a.get(i)).equals(normalize((String) b.get(i)))) {
				return false;
			}
		}
		return true;
	}

	private String normalize(String line) {
		return LineNormalizer.normalize(line, settings.isIgnoreCaseChanges(), settings.isIgnoreWhitespaces());
	}

	private static int countLines(String text) {
		int count = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '\n') {
				count++;
			}
		}
		return count;
	}

	private static void select(JTextComponent editor, int startLine, int endLine) {
		final Element root = editor.getDocument().getDefaultRootElement();
		final int start = root.getElement(startLine).getStartOffset();
		final int end = Math.min(root.getElement(endLine - 1).getEndOffset() - 1, editor.getDocument().getLength());
		editor.select(start, end);
	}

	/**
	 * A run of lines of the left or right text (other) against a run of the merged text; the ends
	 * are left out.
	 */
	private static final class Run {
		final int text;
		final int otherStart;
		final int otherEnd;
		final int mergedStart;
		final int mergedEnd;

		Run(int text, int otherStart, int otherEnd, int mergedStart, int mergedEnd) {
			this.text = text;
			this.otherStart = otherStart;
			this.otherEnd = otherEnd;
			this.mergedStart = mergedStart;
			this.mergedEnd = mergedEnd;
		}

		/**
		 * How many lines the other text has more than the merged one here.
		 */
		final int delta() {
			return (otherEnd - otherStart) - (mergedEnd - mergedStart);
		}
	}

	private static final class ByMergedStart implements Comparator {
		public final int compare(Object a, Object b) {
			final Run first = (Run) a;
			final Run second = (Run) b;
			if (first.mergedStart != second.mergedStart) {
				return first.mergedStart < second.mergedStart ? -1 : 1;
			}
			return first.mergedEnd < second.mergedEnd ? -1 : first.mergedEnd == second.mergedEnd ? 0 : 1;
		}
	}

	/**
	 * Two line lists as the diff compares them: equal lines (after ignoring case or whitespace as
	 * set) get equal numbers.
	 */
	private static final class LinePairs implements ItemSource {
		private final List left;
		private final List right;
		private final int[] leftIds;
		private final int[] rightIds;
		private final int idCount;

		LinePairs(List left, List right, boolean ignoreCase, boolean ignoreWhitespace) {
			this.left = left;
			this.right = right;
			final Map ids = new HashMap();
			this.leftIds = CellUpdate.identify(left, ids, ignoreCase, ignoreWhitespace);
			this.rightIds = CellUpdate.identify(right, ids, ignoreCase, ignoreWhitespace);
			this.idCount = ids.size();
		}

		public final SequenceComparator resolve(CompareContext context) {
			return new IntArrayDiff(leftIds, rightIds, idCount, context);
		}

		public final int getRowCount() {
			return left.size();
		}

		public final int getColumnCount() {
			return right.size();
		}

		public final String getLabel(int i) {
			return (String) left.get(i);
		}

		public final String getTooltip(int i) {
			return (String) right.get(i);
		}
	}

	private static final class NotCancelled implements CompareContext {
		public final void checkCancelled() {
		}
	}
}
