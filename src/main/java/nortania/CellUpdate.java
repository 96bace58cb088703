package nortania;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Compares the lines of the two sides a compare panel shows and marks the result in them: the
 * changed blocks as nodes of both sides, and inside modified lines the changed characters. The
 * lines are compared in the background with the panel's compare options (ignore whitespace,
 * ignore case, inner-line comparison type, trimming of inner-line changes); the result is applied
 * on the event thread unless the panel shows another comparison by then or a newer update for the
 * same comparison was started.
 */
final class CellUpdate implements Runnable {

    private static final Logger2 LOG = LoggerFactory.getLogger("nortania.compare");
    static final CompareContext NOT_CANCELLED = new NotCancelled();

    private final SyncOptions panel;
    private final NodeValue diff;
    private final CompareEditorSettings settings;

    CellUpdate(SyncOptions panel, NodeValue diff, CompareEditorSettings settings) {
        this.panel = (SyncOptions) Preconditions.checkNotNull(panel);
        this.diff = (NodeValue) Preconditions.checkNotNull(diff);
        this.settings = (CompareEditorSettings) Preconditions.checkNotNull(settings);
    }

    public final void run() {
        if (panel.getCurrentDiff() != diff) {
            return;
        }
        final List left = lineTexts(diff.getLeftSource());
        final List right = lineTexts(diff.getRightSource());
        final DiffComputation computation = new DiffComputation(diff);
        final Thread thread = new Thread(new Compute(this, computation, left, right), "Compare");
        thread.setDaemon(true);
        thread.start();
    }

    final void apply(DiffComputation computation, List blocks, Map innerChanges) {
        if (!computation.isUpToDate() || panel.getCurrentDiff() != diff) {
            return;
        }
        DiffTask.computeDiff(computation.getSession(), blocks, innerChanges);
        panel.getLeftPane().repaint();
        panel.getRightPane().repaint();
        panel.getConnectorPanel().repaint();
    }

    private static List lineTexts(EntrySource source) {
        return lineTexts(new EntryList(source));
    }

    /**
     * The names (texts) of the lines, in order.
     */
    static List lineTexts(EntryList lines) {
        final List texts = new ArrayList(lines.size());
        for (int i = 0; i < lines.size(); i++) {
            texts.add(lines.getName(i));
        }
        return texts;
    }

    /**
     * The blocks in line order: unchanged gaps are left out; lines changed on both sides without
     * a similar partner become a block of removed lines followed by a block of added lines, and
     * similar line pairs become modified blocks.
     */
    private List compare(DiffComputation computation, List leftTexts, List rightTexts, Map innerChanges) {
        final EntryList left = new EntryList(diff.getLeftSource());
        final EntryList right = new EntryList(diff.getRightSource());
        final boolean ignoreCase = settings.isIgnoreCaseChanges();
        final boolean ignoreWhitespace = settings.isIgnoreWhitespaces();
        final Map ids = new HashMap();
        final int[] leftIds = identify(leftTexts, ids, ignoreCase, ignoreWhitespace);
        final int[] rightIds = identify(rightTexts, ids, ignoreCase, ignoreWhitespace);
        final ComparisonModel model = new ComparisonModel(ids.size(), leftIds, rightIds, left, right);
        final List changes = new BlockBuilder(model, ignoreCase, ignoreWhitespace, NOT_CANCELLED).buildBlocks();
        final List blocks = new ArrayList();
        final DiffEngine engine = new DiffEngine(new SimilarityChecker(), NOT_CANCELLED);
        for (final Iterator it = changes.iterator(); it.hasNext();) {
            final DiffRange change = (DiffRange) it.next();
            final LineGrid grid = new LineGrid(leftTexts, rightTexts, change);
            if (grid.getRowCount() == 0 || grid.getColumnCount() == 0 || !engine.accepts(grid)) {
                addBlock(blocks, change);
                continue;
            }
            for (final Iterator parts = engine.listItems(grid).iterator(); parts.hasNext();) {
                final DiffRange part = (DiffRange) parts.next();
                addBlock(blocks, new DiffRange(part.getLeftStart() + change.getLeftStart(),
                    part.getLeftEnd() + change.getLeftStart(), part.getRightStart() + change.getRightStart(),
                    part.getRightEnd() + change.getRightStart(), part.isModified()));
            }
        }
        final Map matches = DiffComputation.computeMatches(blocks, left, right, new FileCompareService(), NOT_CANCELLED);
        for (final Iterator it = matches.entrySet().iterator(); it.hasNext();) {
            final Map.Entry match = (Map.Entry) it.next();
            innerChanges.put(match.getKey(), adjustInnerChanges((List) match.getValue(),
                textOf(match.getKey(), left, leftTexts, right, rightTexts, true),
                textOf(match.getKey(), left, leftTexts, right, rightTexts, false)));
        }
        return blocks;
    }

    /**
     * The left (or right) text of the line pair the entry belongs to.
     */
    private static String textOf(Object entry, EntryList left, List leftTexts, EntryList right, List rightTexts,
            boolean wantLeft) {
        final int index = ((Entry) entry).getLineIndex();
        final boolean isLeft = index < left.size() && left.getEntry(index) == entry;
        if (isLeft == wantLeft) {
            return (String) (isLeft ? leftTexts : rightTexts).get(index);
        }
        return null;
    }

    private static void addBlock(List blocks, DiffRange block) {
        final boolean leftEmpty = block.getLeftEnd() < block.getLeftStart();
        final boolean rightEmpty = block.getRightEnd() < block.getRightStart();
        if (leftEmpty && rightEmpty) {
            return;
        }
        if (leftEmpty || rightEmpty) {
            blocks.add(block);
            return;
        }
        if (block.isModified()) {
            // Modified lines are paired one to one; lines left over on one side stand alone.
            final int pairs = Math.min(block.getLeftEnd() - block.getLeftStart(), block.getRightEnd() - block.getRightStart()) + 1;
            final int leftLast = block.getLeftStart() + pairs - 1;
            final int rightLast = block.getRightStart() + pairs - 1;
            blocks.add(new DiffRange(block.getLeftStart(), leftLast, block.getRightStart(), rightLast, true));
            if (leftLast < block.getLeftEnd() || rightLast < block.getRightEnd()) {
                blocks.add(new DiffRange(leftLast + 1, block.getLeftEnd(), rightLast + 1, block.getRightEnd(), false));
            }
            return;
        }
        blocks.add(new DiffRange(block.getLeftStart(), block.getLeftEnd(), block.getRightStart(),
            block.getRightStart() - 1, false));
        blocks.add(new DiffRange(block.getLeftEnd() + 1, block.getLeftEnd(), block.getRightStart(),
            block.getRightEnd(), false));
    }

    /**
     * Widens the changed character ranges to whole words, and trims blanks off their ends, as the
     * settings ask. A text of the pair that is not known (null) keeps its ranges.
     */
    private List adjustInnerChanges(List changes, String leftText, String rightText) {
        if (changes == null) {
            return null;
        }
        final boolean words = settings.getInnerLineComparisonType() == InnerLineComparisonType.WORDS;
        final boolean trim = settings.isTrimInnerLineChanges();
        if (!words && !trim) {
            return changes;
        }
        final List adjusted = new ArrayList(changes.size());
        for (final Iterator it = changes.iterator(); it.hasNext();) {
            final LineRange range = (LineRange) it.next();
            final int[] l = adjust(leftText, range.getLeftStart(), range.getLeftEnd(), words, trim);
            final int[] r = adjust(rightText, range.getRightStart(), range.getRightEnd(), words, trim);
            if (l[1] >= l[0] || r[1] >= r[0]) {
                adjusted.add(new ChangeRange(l[0], l[1], r[0], r[1]));
            }
        }
        return adjusted;
    }

    private static int[] adjust(String text, int start, int end, boolean words, boolean trim) {
        if (text == null || end < start) {
            return new int[] { start, end };
        }
        int s = Math.max(start, 0);
        int e = Math.min(end, text.length() - 1);
        if (words) {
            int offset = 0;
            for (final Iterator it = new IdentifierMatcher(text).getTokens().iterator(); it.hasNext();) {
                final int length = ((String) it.next()).length();
                final int tokenEnd = offset + length - 1;
                if (offset <= start && start <= tokenEnd) {
                    s = offset;
                }
                if (offset <= end && end <= tokenEnd) {
                    e = tokenEnd;
                }
                offset += length;
            }
        }
        if (trim) {
            while (s <= e && Character.isWhitespace(text.charAt(s))) {
                s++;
            }
            while (e >= s && Character.isWhitespace(text.charAt(e))) {
                e--;
            }
        }
        return new int[] { s, e };
    }

    /**
     * The id of each text: equal texts under the ignore options get the same id; ids of texts not
     * yet in ids are added to it, numbered in order.
     */
    static int[] identify(List texts, Map ids, boolean ignoreCase, boolean ignoreWhitespace) {
        final int[] result = new int[texts.size()];
        for (int i = 0; i < result.length; i++) {
            final String key = LineNormalizer.normalize((String) texts.get(i), ignoreCase, ignoreWhitespace);
            Integer id = (Integer) ids.get(key);
            if (id == null) {
                id = Integer.valueOf(ids.size());
                ids.put(key, id);
            }
            result[i] = id.intValue();
        }
        return result;
    }

    /**
     * Runs the comparison in the background and hands the result to the event thread.
     */
    private static final class Compute implements Runnable {
        private final CellUpdate update;
        private final DiffComputation computation;
        private final List left;
        private final List right;

        Compute(CellUpdate update, DiffComputation computation, List left, List right) {
            this.update = update;
            this.computation = computation;
            this.left = left;
            this.right = right;
        }

        public final void run() {
            try {
                final Map innerChanges = new HashMap();
                final List blocks = update.compare(computation, left, right, innerChanges);
                EdtUtils.runOnEdt(new Apply(update, computation, blocks, innerChanges));
            } catch (RuntimeException e) {
                LOG.error("Comparing the texts failed", e);
            }
        }
    }

    private static final class Apply implements Runnable {
        private final CellUpdate update;
        private final DiffComputation computation;
        private final List blocks;
        private final Map innerChanges;

        Apply(CellUpdate update, DiffComputation computation, List blocks, Map innerChanges) {
            this.update = update;
            this.computation = computation;
            this.blocks = blocks;
            this.innerChanges = innerChanges;
        }

        public final void run() {
            update.apply(computation, blocks, innerChanges);
        }
    }

    /**
     * The lines of a changed block: its left lines as rows, its right lines as columns.
     */
    private static final class LineGrid implements ItemGrid {
        private final List left;
        private final List right;
        private final DiffRange block;

        LineGrid(List left, List right, DiffRange block) {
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
            return (String) left.get(block.getLeftStart() + row);
        }

        public final String getTooltip(int column) {
            return (String) right.get(block.getRightStart() + column);
        }
    }

    /**
     * A comparison that is never cancelled; an outdated one is dropped when it ends.
     */
    private static final class NotCancelled implements CompareContext {
        public final void checkCancelled() {
        }
    }
}
