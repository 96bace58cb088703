/*
 * Defines the actions of a file comparison and binds them to one compare panel. The static create
 * builds the action table with ids, key strokes and labels, and addViewMenuItems and
 * createMenuGroup place the view and navigation ids into menus; constructing an instance then
 * registers a handler for each id in the table. Every pane action funnels through perform with an
 * int kind, which acts on the focused pane's editor, or the left pane's when no pane has the
 * focus. Option actions read and write the shared CompareEditorSettings and, after a change,
 * compare the diff the panel shows again. The find history lives in the instance's SearchSettings,
 * so Find Next and Find Previous reuse the text of the last Find.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * The actions of a file comparison's panes and view: editing the focused pane (Undo, Redo, Cut,
 * Copy, Paste), Find, Find Next and Find Previous, Go to Line, Previous and Next Difference, and
 * the compare options of the View menu (ignore whitespace, ignore case, trim inner-line changes,
 * compare words inside lines). create defines them; an instance binds them to a compare panel.
 */
public final class ViewActions {

    public static final ActionId undoKey = EditorActions.UNDO;
    public static final ActionId redoKey = EditorActions.REDO;
    public static final ActionId leftEncodingKey = ActionId.of("edit-set-left-encoding");
    public static final ActionId rightEncodingKey = ActionId.of("edit-set-right-encoding");
    public static final ActionId exportKey = ActionId.of("file-export-as-html");

    static final ActionId previousDifferenceKey = ActionId.of("goto-previous-difference");
    static final ActionId nextDifferenceKey = ActionId.of("goto-next-difference");
    static final ActionId ignoreWhitespaceKey = ActionId.of("view-ignore-whitespace");
    static final ActionId ignoreCaseKey = ActionId.of("view-ignore-case");
    static final ActionId trimInnerLineKey = ActionId.of("view-trim-inner-line-changes");
    static final ActionId compareWordsKey = ActionId.of("view-inner-line-words");

    /**
     * Limit passed to addPreviousSearch, so the find history keeps at most this many texts.
     */
    private static final int MAX_SEARCHES = 20;

    private final SyncOptions panel;
    private final CompareEditorSettings settings;
    private final ErrorReporter2 reporter;
    private final AppContext context;
    /**
     * Holds the find history and the case-sensitive and backward flags; it belongs to this
     * instance, so each ViewActions keeps its own history.
     */
    private final SearchSettings search = new SearchSettings();

    /**
     * The table of the actions: those of the editors (see EditorActions) and those of the view.
     * The encoding and export actions are defined by the window.
     */
    public static ActionTable create() {
        final ActionTable table = new ActionTable();
        EditorActions.registerActions(table);
        // Both difference keys combine Up or Down with Shift and the platform's accelerator
        // modifier.
        table.add(previousDifferenceKey, KeyStroke.getKeyStroke(KeyEvent.VK_UP,
            AcceleratorModifiers.acceleratorModifier | InputEvent.SHIFT_MASK), "Previous Difference",
            "Go to the previous difference.", null);
        table.add(nextDifferenceKey, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,
            AcceleratorModifiers.acceleratorModifier | InputEvent.SHIFT_MASK), "Next Difference",
            "Go to the next difference.", null);
        // The four option entries have no key stroke; they are reached through the View menu that
        // addViewMenuItems fills, and they show as check box items (see OptionAction).
        table.add(ignoreWhitespaceKey, null, "Ignore Whitespace",
            "Lines that differ only in whitespace count as equal.", null);
        table.add(ignoreCaseKey, null, "Ignore Case", "Lines that differ only in case count as equal.", null);
        table.add(trimInnerLineKey, null, "Trim Inner-Line Changes",
            "Whitespace at the ends of the changes inside a line is not marked.", null);
        table.add(compareWordsKey, null, "Compare Words Inside Lines",
            "Changes inside a line are marked as whole words instead of characters.", null);
        return table;
    }

    public static void addViewMenuItems(MenuBuilder menu) {
        menu.add(ignoreWhitespaceKey);
        menu.add(ignoreCaseKey);
        menu.addSeparator();
        menu.add(trimInnerLineKey);
        menu.add(compareWordsKey);
    }

    /**
     * The menu of Previous and Next Difference and Go to Line.
     */
    public static MenuGroup createMenuGroup(String name, ActionTable table) {
        final MenuBuilder menu = table.group(name);
        menu.add(previousDifferenceKey);
        menu.add(nextDifferenceKey);
        menu.addSeparator();
        EditorActions.addNavigateMenuItems(menu);
        return menu.build();
    }

    /**
     * Binds the actions of the table to the panel. The fonts of the file settings are applied by
     * the panes themselves.
     */
    public ViewActions(ActionTable table, ActionRegistry2 items, SyncOptions panel, CompareEditorSettings settings,
            FileSettings fileSettings, ErrorReporter2 reporter, AppContext context) {
        Preconditions.checkNotNull(table);
        Preconditions.checkNotNull(items);
        Preconditions.checkNotNull(fileSettings);
        this.panel = (SyncOptions) Preconditions.checkNotNull(panel);
        this.settings = (CompareEditorSettings) Preconditions.checkNotNull(settings);
        this.reporter = (ErrorReporter2) Preconditions.checkNotNull(reporter);
        this.context = (AppContext) Preconditions.checkNotNull(context);
        // Each editor id gets a PaneAction carrying its kind; all of them end in perform, which
        // picks the pane when the action fires, not when it is registered.
        items.register(EditorActions.UNDO, new PaneAction(this, PaneAction.UNDO), table);
        items.register(EditorActions.REDO, new PaneAction(this, PaneAction.REDO), table);
        items.register(EditorActions.CUT, new PaneAction(this, PaneAction.CUT), table);
        items.register(EditorActions.COPY, new PaneAction(this, PaneAction.COPY), table);
        items.register(EditorActions.PASTE, new PaneAction(this, PaneAction.PASTE), table);
        items.register(EditorActions.FIND, new PaneAction(this, PaneAction.FIND), table);
        items.register(EditorActions.FIND_NEXT, new PaneAction(this, PaneAction.FIND_NEXT), table);
        items.register(EditorActions.FIND_PREVIOUS, new PaneAction(this, PaneAction.FIND_PREVIOUS), table);
        items.register(EditorActions.GOTO_LINE, new PaneAction(this, PaneAction.GOTO_LINE), table);
        items.register(previousDifferenceKey, panel.getLeftCaretListener(), table);
        items.register(nextDifferenceKey, panel.getRightCaretListener(), table);
        // OptionAction reads its initial check state from settings in its constructor, so the
        // settings field has to be assigned before these registrations run.
        items.register(ignoreWhitespaceKey, new OptionAction(this, OptionAction.WHITESPACE), table);
        items.register(ignoreCaseKey, new OptionAction(this, OptionAction.CASE), table);
        items.register(trimInnerLineKey, new OptionAction(this, OptionAction.TRIM), table);
        items.register(compareWordsKey, new OptionAction(this, OptionAction.WORDS), table);
    }

    /**
     * The pane with the focus, else the left one.
     */
    private DiffItem focusedPane() {
        final Object focused = panel.getFocusGroup().getFocused();
        // Any focused object that is not a DiffItem, null included, falls back to the left pane.
        return focused instanceof DiffItem ? (DiffItem) focused : panel.getLeftPane();
    }

    final void perform(int kind) {
        final DiffItem pane = focusedPane();
        final SyntaxEditor editor = pane.getEditor();
        switch (kind) {
        case PaneAction.UNDO:
            pane.getTextArea().getUndoManager().undo();
            break;
        case PaneAction.REDO:
            pane.getTextArea().getUndoManager().redo();
            break;
        case PaneAction.CUT:
            // In a read-only pane, cut and paste do nothing. With no selection, cut first selects
            // the current line, so the whole line is cut.
            if (editor.isEditable()) {
                if (TextUtils.isSelectionEmpty(editor)) {
                    TextUtils.selectCurrentLine(editor);
                }
                editor.cut();
            }
            break;
        case PaneAction.COPY:
            // Copy goes through the editor's named action rather than a plain copy() call (see
            // runEditorAction).
            runEditorAction(editor, "copy-to-clipboard");
            break;
        case PaneAction.PASTE:
            if (editor.isEditable()) {
                editor.paste();
            }
            break;
        case PaneAction.FIND:
            askAndFind(editor);
            break;
        case PaneAction.FIND_NEXT:
        case PaneAction.FIND_PREVIOUS:
            // Find Next and Find Previous repeat the first history entry without asking; only with
            // an empty history do they open the Find dialog. Their direction comes from the kind,
            // not from the backward flag that Find uses.
            final List searches = search.getPreviousSearches();
            if (searches.isEmpty()) {
                askAndFind(editor);
            } else {
                find(editor, (String) searches.get(0), kind == PaneAction.FIND_NEXT);
            }
            break;
        case PaneAction.GOTO_LINE:
            goToLine(editor);
            break;
        default:
            // Only the nine PaneAction kinds are expected here; any other value throws.
            throw new IllegalArgumentException("unknown action " + kind);
        }
    }

    /**
     * Runs the editor's own action of the name (e.g. the copy that takes the whole line without
     * a selection); without one, the plain copy.
     */
    private static void runEditorAction(SyntaxEditor editor, String name) {
        final Action action = editor.getActionMap().get(name);
        if (action != null) {
            // The action gets an ActionEvent whose source is the editor and whose command is the
            // action's name.
            action.actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, name));
        } else {
            editor.copy();
        }
    }

    /**
     * Asks for the text to find, starting with the selection or the last text searched for.
     */
    private void askAndFind(SyntaxEditor editor) {
        final String selected = editor.getSelectedText();
        final List searches = search.getPreviousSearches();
        // A selection becomes the start text only when it lies on one line; a multi-line selection
        // or none falls back to the first history entry, or to the empty string when the history
        // is empty.
        final String initial = selected != null && selected.indexOf('\n') < 0 ? selected
            : searches.isEmpty() ? "" : (String) searches.get(0);
        final String text = Dialogs.askText(initial, "Find", "Find", context);
        // Cancelling (null) or entering an empty text ends here and leaves the history unchanged.
        if (text == null || text.length() == 0) {
            return;
        }
        // The text enters the history before the search runs, so Find Next can repeat it even when
        // this search finds nothing.
        search.addPreviousSearch(text, MAX_SEARCHES);
        find(editor, text, !search.isBackward());
    }

    /**
     * Selects the next (or previous) occurrence after (before) the selection, continuing at the
     * other end of the text; the user is told when there is none.
     */
    private void find(SyntaxEditor editor, String text, boolean forward) {
        final Document document = editor.getDocument();
        final String content;
        try {
            content = document.getText(0, document.getLength());
        } catch (BadLocationException e) {
            throw new DialogException(e);
        }
        // Without case sensitivity, both the content and the searched text are lower-cased before
        // matching.
        final String haystack = search.isCaseSensitive() ? content : content.toLowerCase();
        final String needle = search.isCaseSensitive() ? text : text.toLowerCase();
        int index;
        if (forward) {
            // Forward search starts at the selection end, so the current match is skipped; with no
            // hit it wraps to the start. Example: content "abcabc", text "bc", selection 1..3:
            // indexOf from 3 gives 4, so 4..6 is selected; the next search from 6 finds nothing
            // and wraps to 1.
            index = haystack.indexOf(needle, editor.getSelectionEnd());
            if (index < 0) {
                index = haystack.indexOf(needle);
            }
        } else {
            // Backward search starts one before the selection start, so a match beginning there is
            // skipped; at start 0 nothing lies before it, so the search goes straight to the last
            // occurrence. Example: selection 4..6 in "abcabc" with "bc": lastIndexOf from 3 gives
            // 1.
            index = editor.getSelectionStart() > 0 ? haystack.lastIndexOf(needle, editor.getSelectionStart() - 1) : -1;
            if (index < 0) {
                index = haystack.lastIndexOf(needle);
            }
        }
        if (index < 0) {
            reporter.showMessage("'" + text + "' was not found.", null);
            return;
        }
        // The match is selected from index to index plus the searched text's length.
        new SelectionPoint(index, index + text.length()).apply(editor);
    }

    private void goToLine(SyntaxEditor editor) {
        final int lines = editor.getLineCount();
        // With no lines, no dialog is shown.
        if (lines == 0) {
            return;
        }
        final GoToLineDialog dialog = new GoToLineDialog(reporter, lines);
        if (dialog.show(context)) {
            // The dialog's line number counts from 1 and scrollToLine from 0, so entering 1
            // scrolls to line index 0.
            editor.scrollToLine(dialog.getLineNumber() - 1);
            editor.requestFocusInWindow();
        }
    }

    final boolean isSelected(int option) {
        switch (option) {
        case OptionAction.WHITESPACE:
            return settings.isIgnoreWhitespaces();
        case OptionAction.CASE:
            return settings.isIgnoreCaseChanges();
        case OptionAction.TRIM:
            return settings.isTrimInnerLineChanges();
        default:
            // Any option other than the first three is treated as WORDS: its box is checked when
            // the inner-line comparison type is WORDS.
            return settings.getInnerLineComparisonType() == InnerLineComparisonType.WORDS;
        }
    }

    /**
     * Changes a compare option and compares the shown texts again with it.
     */
    final void setOption(int option, boolean selected) {
        switch (option) {
        case OptionAction.WHITESPACE:
            settings.getIgnoreWhitespacesOption().setState(selected);
            break;
        case OptionAction.CASE:
            settings.getIgnoreCaseOption().setState(selected);
            break;
        case OptionAction.TRIM:
            settings.getTrimInnerLineOption().setState(selected);
            break;
        default:
            // Unchecking WORDS sets CHARACTERS, the only other type this class uses.
            settings.setInnerLineComparisonType(selected ? InnerLineComparisonType.WORDS : InnerLineComparisonType.CHARACTERS);
            break;
        }
        // The comparison runs again at once, on the calling thread, only when the panel shows a
        // diff; with none shown, only the setting changes.
        final NodeValue shown = panel.getCurrentDiff();
        if (shown != null) {
            new CellUpdate(panel, shown, settings).run();
        }
    }

    private static final class PaneAction extends CommandAction {
        /**
         * The kinds that perform switches on; each value must stay distinct.
         */
        static final int UNDO = 0;
        static final int REDO = 1;
        static final int CUT = 2;
        static final int COPY = 3;
        static final int PASTE = 4;
        static final int FIND = 5;
        static final int FIND_NEXT = 6;
        static final int FIND_PREVIOUS = 7;
        static final int GOTO_LINE = 8;

        private final ViewActions owner;
        private final int kind;

        PaneAction(ViewActions owner, int kind) {
            this.owner = owner;
            this.kind = kind;
        }

        public final void perform() {
            owner.perform(kind);
        }
    }

    /**
     * A compare option as a check box item.
     */
    private static final class OptionAction extends CommandAction {
        static final int WHITESPACE = 0;
        static final int CASE = 1;
        static final int TRIM = 2;
        static final int WORDS = 3;

        private final ViewActions owner;
        private final int option;

        OptionAction(ViewActions owner, int option) {
            this.owner = owner;
            this.option = option;
            // Makes the action a check box item whose first state mirrors the current setting.
            setSelectable(true);
            setSelected(owner.isSelected(option));
        }

        public final void perform() {
            // Passes the item's current check state to setOption, which updates settings and
            // compares again.
            owner.setOption(option, isSelected());
        }
    }
}
