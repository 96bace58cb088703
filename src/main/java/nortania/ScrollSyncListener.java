package nortania;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the scroll positions and carets of the panes of a {@link DiffModel} in sync.
 */
public final class ScrollSyncListener implements CaretListener, ChangeListener {

    /**
     * Model whose focus group supplies the panes that are kept in step.
     */
    private final DiffModel panes;

    /**
     * Last view position seen for each pane. It lets stateChanged drop events where nothing moved
     * and tell vertical scrolls from horizontal ones.
     */
    private final Map pageViewports = new HashMap();

    /**
     * Nonzero while a sync runs. setViewPosition and setCaretPosition fire change and caret events
     * back into this listener, and those are dropped so a sync does not re-enter itself.
     */
    private int suppressDepth;

    /**
     * Listens to every pane in the focus group as it is now. Panes added to the group later are
     * not registered.
     */
    public ScrollSyncListener(DiffModel panes) {
        Preconditions.checkNotNull(panes);
        this.panes = panes;

        Iterator i = panes.getFocusGroup().iterator();
        while (i.hasNext()) {
            DiffItem pane = (DiffItem) i.next();
            pane.addChangeListener(this);
            pane.getEditor().addCaretListener(this);
        }
    }

    /**
     * Scrolls the other panes along with the one that moved, then hands off to syncViews.
     */
    public final void stateChanged(ChangeEvent e) {
        // Events caused by this listener's own scrolling are ignored.
        if (suppressDepth > 0) {
            return;
        }
        DiffItem eventPane = (DiffItem) e.getSource();
        Point oldViewport = (Point) pageViewports.get(eventPane);
        Point viewport = eventPane.getViewPosition();

        // A repeated event with an unchanged position does nothing.
        if (oldViewport != null && oldViewport.equals(viewport)) {
            return;
        }

        // The first event for a pane counts as vertical, since there is no earlier position to
        // compare.
        boolean verticalScroll = oldViewport == null || oldViewport.y != viewport.y;

        boolean well;
        Preconditions.checkArgument(well = suppressDepth == 0, "");
        suppressDepth++;

        try {

            Iterator j = panes.getFocusGroup().iterator();
            while (j.hasNext()) {
                DiffItem p = (DiffItem) j.next();
                if (p != eventPane) {
                    int n;
                    int x;
                    // The horizontal offset follows the source pane but is capped so the view does
                    // not run past the editor's width. For example, source x 300, editor width 800
                    // and view width 600 give x 200.
                    x = Math.min(eventPane.getViewRect().x, p.getEditor().getWidth() - p.getViewRect().width);

                    // A horizontal-only scroll keeps the other panes' vertical position.
                    n = verticalScroll ? calculateVerticalPosition(eventPane, p) : p.getViewRect().y;

                    p.setViewPosition(new Point(x, n));
                }
                // Every pane is recorded, the source included, so the next event for any of them
                // compares against the position set here.
                pageViewports.put(p, p.getViewPosition());
            }

            // Runs while suppressed, so the caret moves it makes do not call back in.
            syncViews();
        } finally {
            Preconditions.checkArgument(suppressDepth > 0, "");
            suppressDepth--;
        }
    }

    /**
     * Caret function. Just hand off to syncViews.
     */
    public final void caretUpdate(CaretEvent e) {
        if (suppressDepth > 0) {
            return;
        }
        suppressDepth++;
        try {
            syncViews();
        } finally {
            boolean well;
            Preconditions.checkArgument(well = suppressDepth > 0, "");
            suppressDepth--;
        }
    }

    /**
     * Places the carets of the other panes according to the caret of the focused pane.
     */
    private void syncViews() {
        // Find the focused pane. If none, ignore.
        FocusGroup g = panes.getFocusGroup();
        // Nothing is synced while no pane has focus.
        SyntaxEditor focusedPane = (SyntaxEditor) g.getFocusedComponent();
        if (focusedPane == null) {
            return;
        }

        // Find the cursor position.
        int pos = focusedPane.getCaretPosition();
        DocumentModel pair = focusedPane.getDocumentModel();
        ViewModel viewModel = pair.getViewModel();
        EditorResult line = viewModel.entryAt(pos);

        // No line at the caret position.
        if (line == null) {
            return;
        }

        // Find the corresponding source node. If none, still try to do viewport.
        ChildNode node = SettingsPanel.findReplacement(focusedPane, line);

        Iterator i = g.iterator();
        while (i.hasNext()) {
            DiffItem pane = (DiffItem) i.next();
            if (pane != g.getFocused()) {
                TextLayoutHelper iterator = pane.getEditor().createHighlighter();
                // A pane with no line at the top of its viewport is skipped.
                EditorResult viewportStart = iterator.lineAtY(pane.getViewRect().y);
                if (viewportStart == null) {
                    continue;
                }
                EditorResult viewportEnd = iterator.lineAtY(pane.getViewRect().y + pane.getViewRect().height - 1);
                // When the viewport extends past the text, its last line stands in for the bottom.
                if (viewportEnd == null) {
                    viewportEnd = pane.getComparison().getViewModel().get(pane.getComparison().getViewModel().size() - 1);
                }

                Match match = node == null ? null : panes.matchNode(pane, node);

                if (match == null) {
                    // Without a matching node, the caret goes to the line halfway down the visible
                    // range. For example, lines 40 to 70 give line 55.
                    int index = (viewportEnd.getIndex() + viewportStart.getIndex()) / 2;
                    scrollToPosition(pane, pane.getComparison().getViewModel().get(index));
                } else {
                    scrollToPosition(pane, match.getFirst());
                }
            }
        }
    }

    /**
     * Moves the caret to a visible line near line0 without scrolling the pane. It searches
     * downward first, then upward.
     */
    private static void scrollToPosition(DiffItem pane, EditorResult line0) {

        SyntaxEditor comp = pane.getEditor();
        DocumentModel sc = comp.getDocumentModel();
        TextLayoutHelper iterator = comp.createHighlighter();

        EditorResult line;

        line = line0;
        // Advances line0 to the last line whose top is at or above the viewport top.
        while (line != null && iterator.topOfLine(line) <= pane.getViewRect().y) {
            line0 = line;
            line = line.getIndex() < sc.getViewModel().size() - 1 ? sc.getViewModel().get(line.getIndex() + 1) : null;
        }

        line = line0;
        // Tries lines downward while they end inside the viewport.
        while (line != null && iterator.bottomOfLine(line) <= pane.getViewRect().y + pane.getViewRect().height) {
            if (placeCaret(comp, line, pane, iterator)) {
                return;
            }
            line = line.getIndex() < sc.getViewModel().size() - 1 ? sc.getViewModel().get(line.getIndex() + 1) : null;
        }

        line = line0;
        // Then tries lines upward while they start at or below the viewport top.
        while (line != null && iterator.topOfLine(line) >= pane.getViewRect().y) {
            if (placeCaret(comp, line, pane, iterator)) {
                return;
            }
            line = line.getIndex() > 0 ? sc.getViewModel().get(line.getIndex() - 1) : null;
        }
    }

    /**
     * Places the caret at the first column starting at or right of the viewport's left edge, but
     * only when the line's last column does (an empty line has its start). Otherwise it returns
     * false so the caller tries another line.
     */
    private static boolean placeCaret(SyntaxEditor comp, EditorResult line, DiffItem pane, TextLayoutHelper iterator) {
        if (iterator.startColumnOffset(line, line.getLength() - 1) >= pane.getViewRect().x) {
            for (int i = 0; i <= line.getLength(); ++i) {
                if (iterator.startColumnOffset(line, i) >= pane.getViewRect().x) {
                    comp.setCaretPosition(line.getOffset() + i);
                    return true;
                }
            }
            throw new DialogException();
        }
        return false;
    }

    /**
     * Returns the y for pane2's view that puts the point in the middle of pane1's view in the
     * middle of pane2. It interpolates between the nearest matches around that point that have
     * counterparts in pane2. Whenever no such match exists, pane2's current y is returned.
     */
    private int calculateVerticalPosition(DiffItem pane1, DiffItem pane2) {
        TextLayoutHelper iterator1 = pane1.getEditor().createHighlighter();
        TextLayoutHelper iterator2 = pane2.getEditor().createHighlighter();

        ViewModel viewModel = pane1.getComparison().getViewModel();
        Rectangle viewRect = pane1.getViewRect();
        // The middle of pane1's visible area is the point kept aligned.
        int y = viewRect.y + viewRect.height / 2;
        EditorResult lineF1 = iterator1.lineAtY(y);
        if (lineF1 == null) {
            return pane2.getViewPosition().y;
        }

        Match matchF = MatchFinder.findMatch(lineF1.getLine(), viewModel);
        if (matchF == null) {
            return pane2.getViewPosition().y;
        }

        // Walk back to the nearest match whose first line has a counterpart in pane2.
        Match matchC = matchF;
        while (matchC != null && panes.matchNode(pane2, matchC.getFirst().getLine()) == null) {
            EditorResult line = matchC.getFirst();
            Match match;
            while (true) {
                int index = viewModel.indexOf(line);
                EditorResult line1 = index == 0 ? null : viewModel.get(index - 1);
                if (line1 == null) {
                    match = null;
                } else if (line1.getLine() == line.getLine()) {
                    line = line1;
                    continue;
                } else {
                    match = MatchFinder.findMatch(line1.getLine(), viewModel);
                }
                break;
            }
            matchC = match;
        }
        if (matchC == null) {
            return pane2.getViewPosition().y;
        }

        // Walk forward to the nearest match whose second line has a counterpart in pane2.
        Match matchH = matchF;
        while (matchH != null && panes.matchNode(pane2, matchH.getSecond().getLine()) == null) {
            EditorResult line = matchH.getSecond();
            Match match;
            while (true) {
                EditorResult line1 = SelectionPoint.nextElement(line, viewModel);
                if (line1 == null) {
                    match = null;
                } else if (line1.getLine() == line.getLine()) {
                    line = line1;
                    continue;
                } else {
                    match = MatchFinder.findMatch(line1.getLine(), viewModel);
                }
                break;
            }
            matchH = match;
        }
        if (matchH == null) {
            return pane2.getViewPosition().y;
        }

        Match nodeC = panes.matchNode(pane2, matchC.getFirst().getLine());
        Match nodeH = panes.matchNode(pane2, matchH.getSecond().getLine());

        boolean sameEntry = matchC.getFirst() == matchH.getFirst() &&
                matchC.getSecond() == matchH.getSecond();

        // Location of top of line in coord space of pane1.
        int topF = sameEntry ? iterator1.topOfRange(matchC) : iterator1.bottomOfRange(matchC);

        // Location of bottom of line in coord space of pane1.
        int bottomF = sameEntry ? iterator1.bottomOfRange(matchH) : iterator1.topOfRange(matchH);

        // Fraction of the way from topF to bottomF. For example, y 150, topF 100 and bottomF 300
        // give 0.25.
        double where = ((double) y - topF) / ((double) bottomF - topF);

        // The fraction must lie within 0 to 1, otherwise the check fails and reports the values.
        if (!IndexChecks.inRange(0.0, where, 1.0)) {
            Preconditions.checkArgument(false, " " + where + " " + y + " " + topF + " " + bottomF + " " + pane1.getViewRect());
        }

        int height = pane2.getViewRect().height;

        // Location of top of line in coord space of pane2.
        int topC = sameEntry ? iterator2.topOfRange(nodeC) : iterator2.bottomOfRange(nodeC);

        // Location of bottom of line in coord space of pane2.
        int bottomH = sameEntry ? iterator2.bottomOfRange(nodeH) : iterator2.topOfRange(nodeH);

        // Location to display, in coord space of pane2.
        int place = (int) Math.round(topC + where * (bottomH - topC));

        // Keep the position within the scrollable range.
        int afterGuard = Math.max(0, place - (int) Math.round(height * 0.5));

        // Clamps to the scrollable range. For example, place 1000 and height 400 give 800, which
        // stays because the upper limit is editor height 2000 minus 400, so 1600.
        return IndexChecks.clamp(0, afterGuard, pane2.getEditor().getHeight() - height);
    }
}
