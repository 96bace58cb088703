package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;

/**
 * The file compare window: the two files side by side in a compare panel, with the File, Edit,
 * View, Go To, Window and Help menus and the tool bar of the file comparison. The title names both
 * files and starts with "*" while a side has changes not saved; closing asks to save them.
 */
public final class FileCompareFrame extends ManagedWindow implements Refreshable {

	/** The result of the confirming button of a dialog (as in Dialogs). */
	private static final int OK = 2;

	/**
	 * Opens a new window comparing the two files. Saved bounds are applied before the window
	 * becomes visible.
	 */
	public static FileCompareFrame create(ComparisonController controller, File left, File right) {
		final FileCompareFrame frame = new FileCompareFrame(controller, left, right);
		frame.restoreBounds(controller.getSettings().getWindowBounds().getBounds());
		frame.setVisible(true);
		frame.fileCompare.compare();
		return frame;
	}

	/**
	 * Asks for two files to compare ("New File Comparison") and compares them: in a new window, or,
	 * when called from a file compare window and "Current window" is chosen, in that window. The pair
	 * goes to the recent pairs. Returns the window showing the comparison, or null when cancelled.
	 */
	public static FileCompareFrame showNewComparison(ComparisonController controller, AppContext parent,
			FileCompareFrame current) {
		Preconditions.checkNotNull(controller);
		Preconditions.checkNotNull(parent);
		final SyncHistory history = controller.getRecentFiles();
		final CompareOptions options = new ContextOptions(parent);
		final FileComparePage page = current != null
				? new FileComparePage(true, current.fileCompare.getLeftFile(), current.fileCompare.getRightFile(), history,
						options)
				: new FileComparePage(history, options);
		final PageDialog dialog = new PageDialog(page, "Compare");
		if (Dialogs.execute(dialog, parent) != OK) {
			return null;
		}
		final File left = page.getLeftFile();
		final File right = page.getRightFile();
		history.addCompareEntry(left, right, controller.getSettings().getMaxHistoryEntries());
		if (current != null && !page.hasBooleanOption()) {
			current.fileCompare.setFiles(left, right);
			return current;
		}
		return create(controller, left, right);
	}

	private final SyncOptions panel;
	private final FileCompare fileCompare;
	private final FileCompareActions actions;
	private final JLabel leftHeader = new JLabel();
	private final JLabel rightHeader = new JLabel();
	private final JLabel positionLabel = new JLabel();

	private FileCompareFrame(ComparisonController controller, File left, File right) {
		super(controller);
		final CompareSettings settings = controller.getSettings();
		final TextComponentSettings text = settings.getGlobalTextComponent();
		final CompareEditorSettings viewSettings = CompareEditorSettings.copy(settings.getDefaultTextView());
		final BackgroundColors colors = text.getBackgroundColors();
		final FileSettings fonts = new TextFonts(text);
		this.panel = new SyncOptions(leftHeader, rightHeader, viewSettings, new ProviderImpl(fonts, colors),
				text.getEditorColors(), new EditingOptions(text), new ConnectorOptions());
		this.fileCompare = new FileCompare(panel, colors, left, right, getSessionTracker());
		this.actions = new FileCompareActions(this, fileCompare, controller, colors, viewSettings, fonts,
				new TitleUpdate(this));
		fileCompare.addListener(this);
		actions.getController().addPropertyChangeListener(new ModifiedListener(this));
		panel.addPositionListener(new PositionLabel(positionLabel));
		setIconImage(FileCompareIcons.getIcon128().getImage());
		refresh2();
	}

	public final File getLeftFile() {
		return fileCompare.getLeftFile();
	}

	public final File getRightFile() {
		return fileCompare.getRightFile();
	}

	public final FileCompare getFileCompare() {
		return fileCompare;
	}

	protected final JMenuBar createMenuBar() {
		return actions.createMenuBar();
	}

	protected final JComponent createToolbarArea() {
		return actions.createToolBar();
	}

	protected final JComponent createContentPane() {
		final GridLayoutBuilder layout = new GridLayoutBuilder();
		layout.add(panel.getComponent(), 0, 0);
		layout.add(positionLabel, 1, 0, 1, 1, true, true, true, false);
		return layout.build();
	}

	/**
	 * Shows the texts anew, e.g. after the fonts or colours were changed.
	 */
	public final void refresh() {
		panel.getLeftPane().getEditor().refreshAll();
		panel.getRightPane().getEditor().refreshAll();
		panel.getConnectorPanel().repaint();
	}

	/**
	 * Follows the comparison: headers and title name the files; the actions are enabled while no
	 * comparison runs.
	 */
	public final void refresh2() {
		leftHeader.setText(describe(fileCompare.getLeftFile()));
		rightHeader.setText(describe(fileCompare.getRightFile()));
		actions.setActionsEnabled(fileCompare.isDone());
		updateTitle();
	}

	/**
	 * Changes not saved are offered for saving first; cancelling keeps the window open.
	 */
	public final boolean closeWindow(boolean closingAll) {
		if (!actions.getController().applyIfChanged(new BooleanPair(true, true), new BooleanPair(true, true))) {
			return false;
		}
		return super.closeWindow(closingAll);
	}

	protected final void disposeResources() {
		fileCompare.dispose();
		panel.dispose();
		actions.unregister();
		super.disposeResources();
	}

	final void updateTitle() {
		final boolean modified = actions.getController().hasChanges();
		final File left = fileCompare.getLeftFile();
		final File right = fileCompare.getRightFile();
		final StringBuffer title = new StringBuffer();
		if (left != null && right != null) {
			if (modified) {
				title.append('*');
			}
			title.append('[').append(left.getName()).append(" - ").append(right.getName()).append("] - ");
		}
		title.append("NortaNia ").append(ReleaseInfo2.getInstance().getDescription()).append(" (File Compare)");
		setTitle(title.toString());
		setModified(modified);
	}

	private static String describe(File file) {
		return file != null ? file.getAbsolutePath() : " ";
	}

	/**
	 * A "New ..." dialog around a page (e.g. "New File Comparison"): its confirming button checks
	 * the page's input first.
	 */
	static final class PageDialog extends DialogContent {
		private final DialogPage page;
		private final String confirmName;

		PageDialog(DialogPage page, String confirmName) {
			this.page = page;
			this.confirmName = confirmName;
			setTitle(page.getName());
		}

		protected final JComponent createComponent() {
			final Layout buttons = new Layout();
			final JButton confirm = buttons.addButton(new ConfirmAction(this, confirmName), ButtonImages.PRIMARY);
			buttons.addButton(new RefreshActionBase.CancelAction(this), ButtonImages.CANCEL);
			setDefaultButton(confirm);
			final GridLayoutBuilder builder = new GridLayoutBuilder();
			builder.add(page.createComponent(), 0, 0);
			builder.addLargeRowGap();
			builder.add(buttons.build(), 2, 0);
			return builder.build();
		}

		final void confirm() {
			if (page.validate()) {
				close(OK);
			}
		}
	}

	private static final class ConfirmAction extends CommandAction {
		private final PageDialog dialog;

		ConfirmAction(PageDialog dialog, String name) {
			this.dialog = dialog;
			setName(name);
		}

		public final void perform() {
			dialog.confirm();
		}
	}

	/**
	 * The dialogs of the page are shown in the window's context.
	 */
	private static final class ContextOptions implements CompareOptions {
		private final AppContext context;

		ContextOptions(AppContext context) {
			this.context = context;
		}

		public final int execute(DialogContent content) {
			return context.execute(content);
		}
	}

	/**
	 * The font of the "Text Editors" preferences.
	 */
	private static final class TextFonts implements FileSettings {
		private final TextComponentSettings settings;

		TextFonts(TextComponentSettings settings) {
			this.settings = settings;
		}

		public final String getFontFamily() {
			return settings.getFontFamily();
		}

		public final int getFontSize() {
			return settings.getFontSize();
		}
	}

	/**
	 * The editing behaviour of the "Text Editors" preferences.
	 */
	private static final class EditingOptions implements SelectionOptions {
		private final EditorPreferences preferences;

		EditingOptions(EditorPreferences preferences) {
			this.preferences = preferences;
		}

		public final boolean canPaste() {
			return preferences.getLimitCursor();
		}

		public final boolean canDelete() {
			return preferences.getAutoIndent();
		}

		public final boolean canSelectAll() {
			return preferences.getPreviousIndent();
		}

		public final boolean canMerge() {
			return preferences.getTrimWhitespace();
		}
	}

	/**
	 * Block operations leave the taken block selected.
	 */
	private static final class ConnectorOptions implements FrameSettings {
		public final boolean isShowAll() {
			return true;
		}
	}

	private static final class TitleUpdate implements Runnable {
		private final FileCompareFrame frame;

		TitleUpdate(FileCompareFrame frame) {
			this.frame = frame;
		}

		public final void run() {
			frame.updateTitle();
		}
	}

	/**
	 * The Save action is enabled while there are changes not saved.
	 */
	private static final class ModifiedListener implements PropertyChangeListener {
		private final FileCompareFrame frame;

		ModifiedListener(FileCompareFrame frame) {
			this.frame = frame;
		}

		public final void propertyChange(PropertyChangeEvent e) {
			if ("enabled".equals(e.getPropertyName())) {
				frame.updateTitle();
			}
		}
	}

	private static final class PositionLabel implements PositionListener {
		private final JLabel label;

		PositionLabel(JLabel label) {
			this.label = label;
		}

		public final void positionChanged(int line, int column) {
			label.setText("Line " + (line + 1) + ", Column " + (column + 1));
		}
	}
}
