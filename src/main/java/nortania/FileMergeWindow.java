package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

/**
 * Actions, menu bar and tool bar of the three-way merge window. The action table and menu are
 * built once per class load and shared; the actions are bound per window. It also asks for the
 * files of a new merge ("3-Way Merge").
 */
public final class FileMergeWindow extends PropertyCodec {

	private static final int OK = 2;

	private static final ActionId SAVE = ActionId.of("file-save");
	private static final ActionId RELOAD = ActionId.of("file-reload");
	private static final ActionId TAKE_LEFT = ActionId.of("merge-take-left");
	private static final ActionId TAKE_RIGHT = ActionId.of("merge-take-right");
	private static final ActionId MERGE_CHANGES = ActionId.of("merge-changes");
	private static final ActionId PREVIOUS_DIFFERENCE = ActionId.of("goto-previous-difference");
	private static final ActionId NEXT_DIFFERENCE = ActionId.of("goto-next-difference");
	private static final ActionId PREFERENCES = ActionId.of("edit-preferences");

	private static final ActionTable actions;
	private static final ActionBinding2 menu;

	/**
	 * Every action is defined before a menu refers to it.
	 */
	static {
		final int accelerator = AcceleratorModifiers.acceleratorModifier;
		actions = new ActionTable();
		ActionRegistry.addAllActions(actions);
		actions.add(SAVE, KeyStroke.getKeyStroke(KeyEvent.VK_S, accelerator), "Save", "Save the changed files",
				FileCompareIcons.getSaveIcon());
		actions.add(RELOAD, KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "Reload Files", "Reload files from disk.",
				FileCompareIcons.getRefreshIcon());
		actions.add(EditorActions.UNDO, KeyStroke.getKeyStroke(KeyEvent.VK_Z, accelerator), "Undo",
				"Undo last change.", null);
		actions.add(EditorActions.REDO, KeyStroke.getKeyStroke(KeyEvent.VK_Z, accelerator | InputEvent.SHIFT_MASK),
				"Redo", "Redo last undone change.", null);
		actions.add(TAKE_LEFT, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, accelerator | InputEvent.ALT_MASK),
				"Take Left Block", "Replace the merged lines of the current block by the left lines.", null);
		actions.add(TAKE_RIGHT, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, accelerator | InputEvent.ALT_MASK),
				"Take Right Block", "Replace the merged lines of the current block by the right lines.", null);
		actions.add(MERGE_CHANGES, KeyStroke.getKeyStroke(KeyEvent.VK_M, accelerator | InputEvent.SHIFT_MASK),
				"Merge Changes", "Take every change that does not conflict with a change of the other side.", null);
		actions.add(PREVIOUS_DIFFERENCE, KeyStroke.getKeyStroke(KeyEvent.VK_UP, accelerator | InputEvent.SHIFT_MASK),
				"Previous Difference", "Go to the previous difference.", null);
		actions.add(NEXT_DIFFERENCE, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, accelerator | InputEvent.SHIFT_MASK),
				"Next Difference", "Go to the next difference.", null);
		actions.add(PREFERENCES, null, Messages.translate("Preferences"), "Configure application settings", null);
		HelpMenuActions.registerActions(actions);

		final ActionBinding2 merge = new ActionBinding2("File Merge");
		final MenuBuilder file = actions.group("File");
		ActionRegistry.addNewMenuItems(file);
		file.addSeparator();
		file.add(SAVE);
		file.add(RELOAD);
		file.addSeparator();
		ActionRegistry.addMenuItems(file);
		merge.addGroup(file.build());
		final MenuBuilder edit = actions.group("Edit");
		edit.add(EditorActions.UNDO);
		edit.add(EditorActions.REDO);
		edit.addSeparator();
		edit.add(TAKE_LEFT);
		edit.add(TAKE_RIGHT);
		edit.add(MERGE_CHANGES);
		// On macOS Preferences is in the application menu.
		if (!OsCheck.isMacOs()) {
			edit.addSeparator();
			edit.add(PREFERENCES);
		}
		merge.addGroup(edit.build());
		final MenuBuilder goTo = actions.group("Go To");
		goTo.add(PREVIOUS_DIFFERENCE);
		goTo.add(NEXT_DIFFERENCE);
		merge.addGroup(goTo.build());
		merge.addGroup(HelpMenuActions.createWindowMenu(actions));
		merge.addGroup(HelpMenuActions.createHelpMenu(actions));
		merge.finish();
		menu = merge;
	}

	public static ActionBinding2 getMenu() {
		return menu;
	}

	public static ActionTable getActions() {
		return actions;
	}

	/**
	 * The default key stroke of each action.
	 */
	public static Map getActionMap() {
		return actions.bindings();
	}

	/**
	 * Asks for the files of a three-way merge ("New 3-Way Merge") and merges them: in a new window,
	 * or, asked from a merge window whose "current window" is chosen, in that window after its
	 * changes were offered for saving. The files go to the recent merges. Returns the window
	 * showing the merge, or null when cancelled.
	 */
	public static MainFrame showNewMerge(ComparisonController controller, AppContext parent, MainFrame current) {
		Preconditions.checkNotNull(controller);
		Preconditions.checkNotNull(parent);
		final SyncHistory history = controller.getRecentFiles();
		final ThreeWayMergePanel page = current != null
				? new ThreeWayMergePanel(true, current.getLeftFile(), current.getRightFile(), current.getMergedFile(),
						history, parent)
				: new ThreeWayMergePanel(history, parent);
		if (Dialogs.execute(new FileCompareFrame.PageDialog(page, page.getComponent().getText()), parent) != OK) {
			return null;
		}
		final File left = page.getLeftFile();
		final File right = page.getRightFile();
		final File base = page.getBaseFile();
		history.addMergeEntryWithBase(left, right, base, controller.getSettings().getMaxHistoryEntries());
		if (current != null && !page.isAutoMergeEnabled()) {
			if (!current.confirmAction(new BooleanPair(true, true), new BooleanPair(true, true),
					new BooleanPair(true, true))) {
				return null;
			}
			current.openFiles(left, base, right);
			return current;
		}
		return controller.openMerge(left, right, base);
	}

	private final MainFrame frame;
	private final SyncModel session;
	private final FileMergeActions mergeActions;

	/**
	 * The view model carries the view settings the session compares with; the display options
	 * give how a take behaves.
	 */
	public FileMergeWindow(MainFrame frame, SyncModel session, ComparisonController controller, ViewModel viewModel,
			DisplayOptions displayOptions) {
		super(actions, controller.getCache(), controller.getCompareOptions().getFileMergeAccelerators());
		this.frame = (MainFrame) Preconditions.checkNotNull(frame);
		this.session = (SyncModel) Preconditions.checkNotNull(session);
		Preconditions.checkNotNull(viewModel);
		Preconditions.checkNotNull(displayOptions);
		final AppContext context = frame.getSessionTracker();
		this.mergeActions = new FileMergeActions(session, context);
		ActionRegistry.bindAllActions(this, this, frame, controller, context);
		addItem(SAVE, mergeActions.getSaveAction());
		addItem(RELOAD, add(new ReloadAction(mergeActions, session)));
		addItem(EditorActions.UNDO, frame.getUndoHistory().getUndoAction());
		addItem(EditorActions.REDO, frame.getUndoHistory().getRedoAction());
		addItem(TAKE_LEFT, add(new TakeAction(mergeActions, session, CompareResult.LEFT, displayOptions)));
		addItem(TAKE_RIGHT, add(new TakeAction(mergeActions, session, CompareResult.RIGHT, displayOptions)));
		addItem(MERGE_CHANGES, add(new MergeChangesAction(mergeActions, session, context)));
		addItem(PREVIOUS_DIFFERENCE, add(new GoToAction(mergeActions, session, false)));
		addItem(NEXT_DIFFERENCE, add(new GoToAction(mergeActions, session, true)));
		addItem(PREFERENCES, new SyncAction(controller, context));
		HelpMenuActions.registerCommands(this, context, new ThreadStarter(frame), mergeActions, controller);
		register();
	}

	public final FileMergeActions getMergeActions() {
		return mergeActions;
	}

	public final JMenuBar createMenuBar() {
		return menu.create(getItems(), frame.getMenuModel());
	}

	/**
	 * A new tool bar on every call.
	 */
	public final JComponent createToolBar() {
		final MenuBuilder group = actions.group("");
		group.add(SAVE);
		group.add(RELOAD);
		group.addSeparator();
		group.add(EditorActions.UNDO);
		group.add(EditorActions.REDO);
		group.addSeparator();
		group.add(TAKE_LEFT);
		group.add(MERGE_CHANGES);
		group.add(TAKE_RIGHT);
		group.addSeparator();
		group.add(PREVIOUS_DIFFERENCE);
		group.add(NEXT_DIFFERENCE);
		final ToolBarBuilder toolbar = ToolBarBuilder.create("toolbar");
		group.build().addComponent(toolbar, getItems());
		return toolbar.build();
	}

	/**
	 * The actions are off while the window is busy.
	 */
	public final void setToggleState(boolean enabled) {
		mergeActions.setEnabled(enabled);
	}

	/**
	 * The actions no longer take key binding changes; called when the window closes.
	 */
	public final void disposeActions() {
		unregister();
	}

	/**
	 * Stops the comparisons of the session; called when the window is disposed.
	 */
	public final void reload() {
		session.dispose();
	}

	private AbstractAction2 add(AbstractAction2 action) {
		mergeActions.addAction(action);
		return action;
	}

	/**
	 * Reads the files again after the changes were offered for saving.
	 */
	private static final class ReloadAction extends AbstractAction2 {
		private final FileMergeActions host;
		private final SyncModel session;

		ReloadAction(FileMergeActions host, SyncModel session) {
			super(host);
			this.host = host;
			this.session = session;
		}

		protected final void performAction(ObservableBase source) {
			if (host.confirm(new BooleanPair(true, true), new BooleanPair(true, true), new BooleanPair(true, true))) {
				session.reload();
			}
		}

		protected final boolean isActionEnabled(ObservableBase source) {
			return !session.isLoading() && session.getLeftFile() != null && session.getRightFile() != null
					&& session.getMergedFile() != null;
		}
	}

	/**
	 * Takes the left or right lines of the block at the caret into the merged text.
	 */
	private static final class TakeAction extends AbstractAction2 {
		private final SyncModel session;
		private final int side;
		private final DisplayOptions options;

		TakeAction(FileMergeActions host, SyncModel session, int side, DisplayOptions options) {
			super(host);
			this.session = session;
			this.side = side;
			this.options = options;
		}

		protected final void performAction(ObservableBase source) {
			final SyncPanel panel = session.getPanel();
			final FilterPair pair = panel.getCurrentPair();
			if (pair == null) {
				return;
			}
			final boolean left = side == CompareResult.LEFT;
			MergeEngine.merge(left ? pair.getLeftFilter() : pair.getRightFilter(),
					left ? panel.getLeftItem() : panel.getRightItem(), pair, panel.getOptions(), options.getFlags());
			panel.showLine(CompareResult.MERGED, pair.getMergedFilter().getStartLine());
			session.compareAgain();
		}

		protected final boolean isActionEnabled(ObservableBase source) {
			return session.isLoaded() && session.getPanel().getCurrentPair() != null;
		}
	}

	/**
	 * Takes every block that only one side changed (or both alike) into the merged text, as one
	 * step of the undo history.
	 */
	private static final class MergeChangesAction extends AbstractAction2 {
		private final SyncModel session;
		private final AppContext context;

		MergeChangesAction(FileMergeActions host, SyncModel session, AppContext context) {
			super(host);
			this.session = session;
			this.context = context;
		}

		protected final void performAction(ObservableBase source) {
			final SyncListener undo = session.getPanel().getOptions();
			undo.beginGroup("Merge Changes");
			try {
				new AutoMergeTask(session.getPanel(), context).run();
			} finally {
				undo.endGroup();
			}
			session.compareAgain();
		}

		protected final boolean isActionEnabled(ObservableBase source) {
			return session.isLoaded() && session.getItems().count(FilterStatus.CHANGED) > 0;
		}
	}

	/**
	 * Moves the caret of the merged text to the next or previous block.
	 */
	private static final class GoToAction extends AbstractAction2 {
		private final SyncModel session;
		private final boolean next;

		GoToAction(FileMergeActions host, SyncModel session, boolean next) {
			super(host);
			this.session = session;
			this.next = next;
		}

		protected final void performAction(ObservableBase source) {
			final FilterPair pair = target();
			if (pair != null) {
				session.getPanel().showLine(CompareResult.MERGED, pair.getMergedFilter().getStartLine());
			}
		}

		protected final boolean isActionEnabled(ObservableBase source) {
			return session.isLoaded() && target() != null;
		}

		private FilterPair target() {
			final SyncPanel panel = session.getPanel();
			final int text = panel.getFocusedText();
			final int line = panel.getCaretLine(text);
			final int mergedLine = text == CompareResult.MERGED ? line : session.getItems().mapToMerged(text, line);
			return next ? session.getItems().findNext(mergedLine) : session.getItems().findPrevious(mergedLine);
		}
	}
}
