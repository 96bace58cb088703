/*
 * Wires two command actions, previous and next difference, to a focus group of panes. Both actions
 * share one enabled state, which update sets from the pane chosen by currentPane: the focused
 * DiffItem if there is one, else the first pane of the group. When run, an action calls go. go
 * maps the caret offset of that pane's editor to a line of the pane's view model, asks the view
 * factory for the selection to its left or right, and applies any selection it gets back to the
 * pane.
 */
package nortania;

import java.util.Iterator;

/**
 * The "Previous Difference" (left action) and "Next Difference" (right action) of the panes of a
 * focus group: from the caret line of the focused pane (or else the first pane) the view factory
 * finds the difference to select there.
 */
public final class ViewModelFactory {

    private final ViewFactory3 factory;
    private final FocusGroup group;
    private final CommandAction leftAction;
    private final CommandAction rightAction;

    private ViewModelFactory(ViewFactory3 factory, FocusGroup group) {
        this.factory = (ViewFactory3) Preconditions.checkNotNull(factory);
        this.group = (FocusGroup) Preconditions.checkNotNull(group);
        this.leftAction = new GoAction(this, false);
        this.rightAction = new GoAction(this, true);
        // Runs only after both actions are assigned, since update sets their enabled state; a new
        // instance thus starts disabled when no pane has lines.
        update();
    }

    public static ViewModelFactory create(ViewFactory3 factory, FocusGroup group) {
        return new ViewModelFactory(factory, group);
    }

    public final CommandAction getLeftAction() {
        return leftAction;
    }

    public final CommandAction getRightAction() {
        return rightAction;
    }

    /**
     * The panes show other texts now.
     */
    public final void reset() {
        update();
    }

    /**
     * Enables the actions while a pane has lines to go through.
     */
    public final void update() {
        final DiffItem pane = currentPane();
        // A pane whose view model holds zero lines disables both actions, because itemAtOffset
        // could find no line for go to start from.
        final boolean enabled = pane != null && pane.getComparison().getViewModel().size() > 0;
        leftAction.setEnabled(enabled);
        rightAction.setEnabled(enabled);
    }

    private DiffItem currentPane() {
        final Object focused = group.getFocused();
        if (focused instanceof DiffItem) {
            return (DiffItem) focused;
        }
        // Used when no DiffItem has the focus; an empty group gives null here, which keeps the
        // actions disabled and makes go return at once.
        final Iterator panes = group.iterator();
        return panes.hasNext() ? (DiffItem) panes.next() : null;
    }

    final void go(boolean forward) {
        final DiffItem pane = currentPane();
        if (pane == null) {
            return;
        }
        final SyntaxEditor editor = pane.getEditor();
        final ViewModel viewModel = pane.getComparison().getViewModel();
        // itemAtOffset gives the last line starting at or before the caret; for example, with
        // lines starting at 0, 40 and 95 and the caret at 60, it gives the line at 40. A caret
        // before the first line gives null, and nothing happens.
        final EditorResult line = (EditorResult) viewModel.itemAtOffset(editor.getCaretPosition());
        if (line == null) {
            return;
        }
        // The direction only picks the factory method; the same line, view model and pane helper
        // go to both.
        final SelectionPoint selection = forward
            ? factory.createRightView(line, viewModel, pane.getHelper())
            : factory.createLeftView(line, viewModel, pane.getHelper());
        // A null selection leaves the pane's caret and selection as they are.
        if (selection != null) {
            SettingsPanel.selectItem(pane, selection, true);
        }
    }

    private static final class GoAction extends CommandAction {
        private final ViewModelFactory owner;
        private final boolean forward;

        GoAction(ViewModelFactory owner, boolean forward) {
            this.owner = owner;
            this.forward = forward;
            setName(forward ? "Next Difference" : "Previous Difference");
            setShortDescription(forward ? "Go to the next difference." : "Go to the previous difference.");
        }

        public final void perform() {
            owner.go(forward);
        }
    }
}
