/*
 * Holds two DiffItem panes, a connector bar and two side adapters, and turns a pending NodeValue,
 * focus requests and pane change events into display updates. Setters and change events only
 * record what changed and call schedule on the CoalescingTimer, so several calls made while it
 * runs merge into one firing. flushState then applies the pending state to the panes when it is a
 * different instance from the last applied one. After that it either hands a pending focus to a
 * CompletionRunnable or realigns the carets of changed panes before posting a DeferredRunnable.
 */
package nortania;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows two text panes side by side with a connector panel between them and
 * coalesces state changes into UI updates through a refresh timer.
 */
public final class DualPaneView implements ChangeListener {

    /**
     * Creates the initial {@code NodeValue} for the given model.
     */
    public static NodeValue createState(SinkModel sink) {
        // The left PaneModel gets true and the right one false; the four flags start false and
        // both lists start empty.
        return new NodeValue(
            new PaneModel(true, sink),
            new PaneModel(false, sink),
            false, false, false, false,
            new CharArrayList(),
            new CharArrayList());
    }

    private final NodeValue defaultSettings;
    private final DiffItem leftPane;
    private final DiffItem rightPane;
    private final PaneState leftPaneAdapter;
    private final PaneState rightPaneAdapter;
    private final FocusGroup paneSelection;
    private final DiffConnectorPanel diffBar;
    private final ViewModelFactory actionUpdater;
    private final DiffModel toolbarModel;
    private final GridConstraints constraintsA;
    private final GridConstraints constraintsB;
    private final GridConstraints constraintsC;
    private final CoalescingTimer refreshTimer;

    /**
     * currentState is the pending state and appliedState the instance last pushed to the panes;
     * they are compared by identity, so a new but equal NodeValue still causes a full reapply.
     */
    private NodeValue currentState;
    private NodeValue appliedState;
    /**
     * Pending focus request, set together by setFocus and reset through the clear accessors at the
     * bottom of the class.
     */
    private EntrySource focusedSide;
    private Match focusedSelection;
    /**
     * Set by pane change events and cleared by flushState just before that pane's caret is
     * realigned.
     */
    private boolean leftChanged;
    private boolean rightChanged;

    /**
     * Constructs the view, creating the two panes and registering as their
     * change listener.
     */
    public DualPaneView(ColorScheme2 colorModel,
                        SinkModel sink,
                        SelectionOptions repaintCallback,
                        FrameSettings inputConfig) {
        Preconditions.checkNotNull(colorModel);
        Preconditions.checkNotNull(sink);
        Preconditions.checkNotNull(repaintCallback);

        this.defaultSettings = createState(sink);
        this.constraintsA = new GridConstraints();
        this.constraintsB = new GridConstraints();
        this.constraintsC = new GridConstraints();
        this.leftPane = DiffItem.createLeft(colorModel, repaintCallback);
        // Editors start disabled; flushState later enables each one from the applied state's
        // editable flag.
        leftPane.getEditor().setEnabled(false);
        this.leftPaneAdapter = new PaneState(leftPane);
        this.rightPane = DiffItem.createRight(colorModel, repaintCallback);
        rightPane.getEditor().setEnabled(false);
        this.rightPaneAdapter = new PaneState(rightPane);
        this.paneSelection = new FocusGroup(leftPane, rightPane);
        this.diffBar = new DiffConnectorPanel(leftPane, rightPane, inputConfig);
        this.actionUpdater = ViewModelFactory.create(new PositionFactory(), paneSelection);
        this.toolbarModel = CandidateResolver.create(paneSelection);
        new ScrollSyncListener(toolbarModel);
        this.refreshTimer = new DelayedActionTask(this, 25, true);

        // Registered only after the timer field is assigned, because stateChanged calls schedule
        // on it.
        leftPane.addChangeListener(this);
        rightPane.addChangeListener(this);
        WheelNavigator.install(diffBar, paneSelection);
    }

    /**
     * Records which pane changed and schedules a refresh.
     */
    public final void stateChanged(ChangeEvent e) {
        // The flags accumulate with |=, so several events before the next flush still leave them
        // set; an event from another source changes neither.
        leftChanged |= e.getSource() == leftPane;
        rightChanged |= e.getSource() == rightPane;
        refreshTimer.schedule();
    }

    /**
     * Returns the pending state, which is applied on the next refresh.
     */
    public final NodeValue getCurrentState() {
        return currentState;
    }

    /**
     * Sets the pending state and schedules a refresh.
     */
    public final void setCurrentState(NodeValue state) {
        // Identity check: passing the instance that is already pending schedules nothing.
        if (state == currentState) {
            return;
        }
        currentState = state;
        refreshTimer.schedule();
    }
    
    /** Returns the left {@code DiffItem}. */
    public final DiffItem getLeftPane() { return leftPane; }
    /** Returns the right {@code DiffItem}. */
    public final DiffItem getRightPane() { return rightPane; }
    /** Returns the currently focused pane. */
    public final DiffItem getActivePane() { return (DiffItem) paneSelection.getFocused(); }

    /**
     * Schedules a refresh.
     */
    public final void refreshTimerTick() {
        refreshTimer.schedule();
    }

    /**
     * Remembers the side and selection to focus on the next refresh. Does
     * nothing if {@code side} does not belong to the currently pending
     * state.
     */
    public final void setFocus(EntrySource side, Match selection) {
        // && binds tighter than ||, so this returns when no state is pending or when side is
        // neither of its two sources, compared by identity.
        if (currentState == null
            || side != currentState.getLeftSource()
            && side != currentState.getRightSource()) {
            return;
        }
        this.focusedSide = side;
        this.focusedSelection = selection;
        refreshTimer.schedule();
    }

    /**
     * Resets to the default state and resets both pane adapters.
     */
    public final void resetState() {
        // Both adapters are reset even when defaultSettings is already pending and setCurrentState
        // schedules nothing.
        setCurrentState(defaultSettings);
        leftPaneAdapter.reset();
        rightPaneAdapter.reset();
    }

    /**
     * Repaints both panes and their connectors.
     */
    public final void repaintAll() {
        leftPane.repaint();
        diffBar.repaint();
        rightPane.repaint();
    }

    /**
     * Recomputes both panes' displayed models.
     */
    public final void refreshModels() {
        leftPane.getEditor().refreshAll();
        rightPane.getEditor().refreshAll();
    }

    /**
     * Assembles the dual-pane compare widget (pane adapters, the two text
     * editors and the diff bar) into a new component.
     */
    public final JComponent createPanel() {
        GridLayoutBuilder layout = new GridLayoutBuilder();
        layout.setConstraints(0, constraintsA);
        layout.setRowConstraints(1, constraintsB);
        layout.setConstraints(0, constraintsC);
        layout.setRowConstraints(1, constraintsB);
        layout.setConstraints(0, constraintsA);
        layout.finishColumns();
        layout.add(leftPaneAdapter, 0, 0);
        layout.add(leftPane.getContainer(), 0, 1);
        layout.add(diffBar, 0, 2);
        layout.add(rightPane.getContainer(), 0, 3);
        layout.add(rightPaneAdapter, 0, 4);
        // Both editor containers get the same fixed 250 by 150 size.
        UiUtils.setFixedSize(leftPane.getContainer(), new Dimension(250, 150));
        UiUtils.setFixedSize(rightPane.getContainer(), new Dimension(250, 150));
        return layout.build();
    }

    /**
     * Focuses the first enabled pane if none is focused. Otherwise, when the
     * caret is at the start of the document, selects the match for the line
     * there.
     */
    public final void syncSelection() {
        // With nothing focused, the method only moves focus and stops; the match lookup waits for
        // a later call.
        if (paneSelection.getFocused() == null) {
            paneSelection.focusFirstEnabled();
            return;
        }
        DiffItem pane = (DiffItem) paneSelection.getFocused();
        if (pane == null) {
            return;
        }
        SyntaxEditor editor = pane.getEditor();
        int caretPosition = editor.getCaretPosition();
        // Acts only when the caret sits at offset 0; any other position is kept as it is.
        if (caretPosition != 0) {
            return;
        }
        SiblingRef lines = editor.getDocumentModel().getViewModel();
        NamedItem2 item = (NamedItem2) lines.itemAtOffset(caretPosition);
        if (item == null) {
            return;
        }
        // Stops if SettingsPanel finds a replacement for the line at the caret.
        if (SettingsPanel.findReplacement(editor, item) != null) {
            return;
        }
        Match match = Matcher.firstMatch((ViewModel) lines, (ComponentFactory2) pane.getHelper());
        if (match == null) {
            return;
        }
        // The first match is located with factor 0.5 through the pane's helper before selectItem
        // is called with false.
        SettingsPanel.selectItem(pane, PositionFactory.locate(match, (RenderSettings) pane.getHelper(), 0.5), false);
    }

    /**
     * Moves the caret to the middle visible line if it lies outside the
     * visible lines.
     */
    private static void alignCaretToView(DiffItem pane) {
        SyntaxEditor editor = pane.getEditor();
        TextLayoutHelper layout = editor.createHighlighter();
        Rectangle viewRect = pane.getViewRect();
        int top = viewRect.y;
        // Without a line at the top pixel row there is no visible range to compare against, so the
        // caret is kept.
        NamedItem2 first = (NamedItem2) layout.lineAtY(top);
        if (first == null) {
            return;
        }
        // bottom is exclusive, hence lineAtY(bottom - 1) for the last visible pixel row; when that
        // row holds no line, the document's last line is used instead.
        int bottom = top + viewRect.height;
        NamedItem2 last = (NamedItem2) layout.lineAtY(bottom - 1);
        if (last == null) {
            SiblingRef lines = editor.getDocumentModel().getViewModel();
            last = (NamedItem2) lines.itemAt(lines.size() - 1);
        }
        int caretPosition = editor.getCaretPosition();
        // Both ends are inclusive, so a caret equal to the last visible line's end offset also
        // counts as visible.
        if (caretPosition >= first.getStartOffset() && caretPosition <= last.getEndOffset()) {
            return;
        }
        // Example: top 100 and height 300 give bottom 400 and a middle y of 250; if no line lies
        // there, the first visible line is used.
        NamedItem2 middle = (NamedItem2) layout.lineAtY((top + bottom) / 2);
        if (middle == null) {
            middle = first;
        }
        editor.setCaretPosition(middle.getStartOffset());
    }

    static void flushState(DualPaneView view) {
        // Reapplies only when currentState is another instance than appliedState: sources and
        // editable flags of both panes, then the action updater, then appliedState is recorded so
        // the next flush skips this block.
        if (view.currentState != view.appliedState) {
            view.leftPane.setSource(view.currentState.getLeftSource());
            view.leftPane.getEditor().setEnabled(view.currentState.isLeftEditable());
            view.rightPane.setSource(view.currentState.getRightSource());
            view.rightPane.getEditor().setEnabled(view.currentState.isRightEditable());
            view.actionUpdater.update();
            view.appliedState = view.currentState;
        }

        // A pending focus takes priority over caret alignment; the pane is chosen by identity
        // against the applied sources and stays null when neither matches, and the focus fields
        // are not reset here.
        if (view.appliedState != null
            && view.focusedSelection != null
            && view.focusedSide != null) {
            DiffItem pane = null;
            if (view.focusedSide == view.appliedState.getLeftSource()) {
                pane = view.leftPane;
            } else if (view.focusedSide == view.appliedState.getRightSource()) {
                pane = view.rightPane;
            }
            SwingUtilities.invokeLater(new CompletionRunnable(view, pane));
        } else {
            // Each flag is cleared before its pane's caret is realigned.
            if (view.leftChanged) {
                view.leftChanged = false;
                alignCaretToView(view.leftPane);
            }
            if (view.rightChanged) {
                view.rightChanged = false;
                alignCaretToView(view.rightPane);
            }
            if (view.leftChanged || view.rightChanged) {
                return;
            }
            // Posted to the event queue after any caret alignment above has run.
            SwingUtilities.invokeLater(new DeferredRunnable(view));
        }
    }

    /**
     * These static helpers give other classes in the package direct access to private fields.
     */
    static NodeValue peekCurrentState(DualPaneView view) {
        return view.currentState;
    }

    static NodeValue peekAppliedState(DualPaneView view) {
        return view.appliedState;
    }

    static Match peekFocusSelection(DualPaneView view) {
        return view.focusedSelection;
    }

    static FocusGroup peekPaneModel(DualPaneView view) {
        return view.paneSelection;
    }

    /**
     * Both clear helpers assign null to their field and return that null.
     */
    static EntrySource clearFocusSide(DualPaneView view, EntrySource side) {
        return view.focusedSide = null;
    }

    static Match clearFocusSelection(DualPaneView view, Match selection) {
        return view.focusedSelection = null;
    }
}
