package nortania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The directory compare window as `NortaNia leftDir rightDir` opens it, on two folders with a
 * changed, an equal, a left-only and a right-only file, a pair differing in line separators only,
 * one differing in whitespace only and a subfolder.
 */
public final class DirectoryCompareTest {
	private static final long DAY = 86400000L;

	@ClassRule
	public static final TemporaryFolder HOME = new TemporaryFolder();
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private File left;
	private File right;
	private ComparisonController controller;
	private DirectoryCompareFrame frame;
	private final List opened = new ArrayList();

	@BeforeClass
	public static void setHome() throws IOException {
		TestSupport.setHomeOnce(HOME);
	}

	@Before
	public void setUp() throws IOException {
		left = folder.newFolder("L");
		right = folder.newFolder("R");
		pair("changed.txt", "a\nb\nc\n", "a\nB\nc\n");
		pair("equal.txt", "same\n", "same\n");
		pair("crlf.txt", "x\ny\n", "x\r\ny\r\n");
		pair("ws.txt", "x\na b\nz\n", "x\na   b\nz\n");
		TestSupport.write(new File(left, "leftonly.txt"), "l1\nl2\n");
		TestSupport.write(new File(right, "rightonly.txt"), "r1\n");
		pair("sub/subchg.txt", "s1\n", "s2\n");
		controller = TestSupport.controller(folder.newFolder("home"));
	}

	@After
	public void tearDown() throws Exception {
		// Hidden, not closed: closing the last window of a group ends the program.
		for (Iterator it = opened.iterator(); it.hasNext();) {
			TestSupport.hide((Window) it.next());
		}
	}

	/** Folder tree and file table with each state and line counts. */
	@Test
	public void openShowsTreeAndEachFileState() throws Exception {
		// Last lines without a line break are compared too.
		pair("sub/subchg.txt", "s1", "s2");
		open();
		assertEquals("[changed.txt Modified 0/0/1, crlf.txt Modified (Line Separators), equal.txt Unchanged,"
				+ " leftonly.txt Only Left 0/2/0, rightonly.txt Only Right 1/0/0, subchg.txt Modified 0/0/1,"
				+ " ws.txt Modified 0/0/1]", states());
		SwingUtilities.invokeAndWait(new Run(Run.SELECT_SUB, this));
		TestSupport.waitFor("rows of sub", new Rows(this, 1));
		assertEquals("subchg.txt", row(0).getName());
	}

	/**
	 * The empty first window opens a stored profile; one without folders or with a folder
	 * gone is not compared, and "Remove" takes it out of projects.xml.
	 */
	@Test
	public void openProfileFromEmptyWindow() throws Exception {
		final ProjectStore store = controller.getProfileStore();
		store.addProject(SyncProfile.create("Gone", left, new File(folder.getRoot(), "gone"), null));
		store.addProject(SyncProfile.create("New Profile", null, null, null));
		store.addProject(SyncProfile.create("Work", left, right, null));
		store.save();
		SwingUtilities.invokeAndWait(new ActionDispatcher(new AppStarter(CommandLine.parse(new String[0])), controller));
		frame = (DirectoryCompareFrame) controller.getCurrentWindow();
		opened.add(frame);
		for (int i = 0; i < 2; i++) {
			click("Open Profile...");
			TestSupport.pressLater("Remove", null);
			SwingUtilities.invokeAndWait(new Run(Run.OPEN_PROFILE, this));
		}
		assertEquals(null, frame.getCompareSession().getLeftFile());
		assertEquals(null, ProjectStore.load(new HashSet()).findProjectByName("Gone"));
		assertEquals(null, ProjectStore.load(new HashSet()).findProjectByName("New Profile"));
		click("Open Profile...");
		SwingUtilities.invokeAndWait(new Run(Run.OPEN_PROFILE, this));
		TestSupport.waitFor("compared", new Rows(this, 7));
		assertTrue(frame.getTitle(), frame.getTitle().startsWith("Work ["));
	}

	/** The view filters and the "File Filter" header (wildcard, '!', regex). */
	@Test
	public void viewFiltersAndFileFilterHideRows() throws Exception {
		open();
		TestSupport.waitFor("File Filter field shown", new FieldShown(this));
		// The tool bar's toggle looks pressed while its filter is on.
		final AbstractButton toggle = (AbstractButton) TestSupport.find(frame.getContentPane(), JToggleButton.class,
				"Unchanged Files");
		assertTrue(toggle != null && toggle.isSelected());
		click("Unchanged Files");
		assertFalse(toggle.isSelected());
		assertFalse(states().contains("equal.txt"));
		click("Left-Only Files");
		click("Right-Only Files");
		click("Files With Different Line Separators");
		click("Files From Subdirectories");
		assertEquals("[changed.txt Modified 0/0/1, ws.txt Modified 0/0/1]", states());
		click("Files From Subdirectories");
		click("Files With Different Line Separators");
		click("Left-Only Files");
		filter("c*", false);
		assertEquals(2, rowCount());
		filter("!c*", false);
		assertEquals("[leftonly.txt Only Left 0/2/0, subchg.txt Modified 0/0/1, ws.txt Modified 0/0/1]", states());
		filter(".*only\\.txt", true);
		assertEquals("[leftonly.txt Only Left 0/2/0]", states());
		// An invalid expression is taken as a wildcard, which no name matches.
		filter("[x", true);
		assertEquals(0, rowCount());
	}

	/**
	 * Preview of the row selected before, Next/Previous Difference across files, whitespace
	 * ignored on request; then Next Difference passes over the whitespace-only ws.txt.
	 */
	@Test
	public void previewNavigatesAndIgnoresWhitespace() throws Exception {
		open();
		select("changed.txt");
		click("Show Preview");
		// Enabled at once, not only after the next selection change (the Preview menu's popup).
		assertTrue(TestSupport.find(frame.getJMenuBar().getMenu(3).getPopupMenu(), JMenuItem.class,
				"Ignore Whitespace for Line Comparison").isEnabled());
		TestSupport.waitFor("blocks known", new Differences(this, -2));
		click("Next Difference");
		// After the only block of changed.txt the next file with blocks (not crlf.txt) follows.
		click("Next Difference");
		TestSupport.waitFor("leftonly.txt previewed", new Selected(this, "leftonly.txt"));
		click("Previous Difference");
		TestSupport.waitFor("changed.txt previewed", new Selected(this, "changed.txt"));
		select("ws.txt");
		TestSupport.waitFor("one difference", new Differences(this, 1));
		click("Ignore Whitespace for Line Comparison");
		TestSupport.waitFor("no difference", new Differences(this, 0));
		select("subchg.txt");
		TestSupport.waitFor("blocks known", new Differences(this, -2));
		click("Next Difference");
		TestSupport.waitFor("no next difference", new Differences(this, -3));
	}

	/** Selecting rows and copying their information and paths to the clipboard. */
	@Test
	public void selectAndCopyToClipboard() throws Exception {
		open();
		click("Select All Files");
		assertEquals(7, selection().size());
		click("Select Modified Files");
		assertEquals(6, selection().size());
		select("changed.txt");
		click("Copy Left Path");
		assertEquals(new File(left, "changed.txt").getPath(), clipboard());
		click("Copy Right Path");
		assertEquals(new File(right, "changed.txt").getPath(), clipboard());
		click("Copy Selected Information");
		assertTrue(clipboard(), clipboard().matches("~1\tchanged\\.txt\tText\tModified\t.*\t\\.\\s*"));
		// A side without a file copies no path.
		select("rightonly.txt");
		click("Copy Left Path");
		assertTrue(clipboard(), clipboard().startsWith("~1\tchanged"));
	}

	/** Compare File Pair opens the file window; closing the folder window ends its thread. */
	@Test
	public void compareFilePairThenCloseEndsCompareThread() throws Exception {
		open();
		select("changed.txt");
		click("Compare File Pair");
		final ManagedWindow files = controller.getCurrentWindow();
		opened.add(files);
		assertTrue(files instanceof FileCompareFrame);
		assertTrue(files.getTitle(), files.getTitle().startsWith("[changed.txt - changed.txt] - NortaNia"));
		final Thread compareThread = DirectorySync.accessCompareThread(frame.getCompareSession());
		SwingUtilities.invokeAndWait(new Run(Run.CLOSE, frame));
		compareThread.join(5000);
		assertFalse(compareThread.isAlive());
	}

	/**
	 * After Stop, Reload compares again, with and without "Show Settings before Refresh";
	 * "Compare Directories" on the shown pair keeps its settings.
	 */
	@Test
	public void reloadAfterStopComparesAgain() throws Exception {
		open();
		final ProfileSettings defaults = controller.getSettings().getDirectoryCompare().getDefaultProfileSettings();
		SwingUtilities.invokeAndWait(new ErrorDialogTask(new CompareListener(frame.getCompareSession())));
		assertEquals(0, rowCount());
		TestSupport.write(new File(left, "new.txt"), "n\n");
		TestSupport.pressLater("OK", null);
		click("Reload");
		TestSupport.waitFor("rows again", new Rows(this, 8));
		profileSettings().setShowSettingsOption(false);
		// The unnamed pair has its own copy of the defaults, kept when the pair is compared again.
		assertTrue(defaults.getShowSettingsOption());
		TestSupport.pressLater("OK", null);
		click("Compare Directories...");
		assertFalse(profileSettings().getShowSettingsOption());
		TestSupport.write(new File(right, "new2.txt"), "n\n");
		click("Reload");
		TestSupport.waitFor("new2.txt", new Rows(this, 9));
	}

	/** Quick compare trusts equal size and time; the age limit belongs to quick compare only. */
	@Test
	public void quickCompareAndAgeLimit() throws Exception {
		pair("old.txt", "old1\n", "old22\n");
		new File(left, "old.txt").setLastModified(System.currentTimeMillis() - 400 * DAY);
		new File(right, "old.txt").setLastModified(System.currentTimeMillis() - 400 * DAY);
		final long time = System.currentTimeMillis() - 2 * DAY;
		new File(left, "changed.txt").setLastModified(time);
		new File(right, "changed.txt").setLastModified(time);
		final FilterSettings settings = new FilterSettings();
		settings.setUseFileAgeThreshold(true);
		settings.setFileAgeThreshold(30);
		assertEquals("changed.txt Modified, old.txt Modified", compare(settings));
		settings.setQuickCompare(true);
		assertEquals("changed.txt Unchanged, old.txt Unchanged", compare(settings));
		settings.setUseFileAgeThreshold(false);
		assertEquals("changed.txt Unchanged, old.txt Modified", compare(settings));
		new File(right, "changed.txt").setLastModified(time - 1000);
		assertEquals("changed.txt Modified, old.txt Modified", compare(settings));
	}

	/** A stop request ends the comparison of folders with subfolders. */
	@Test(expected = ComparisonException.class)
	public void stopRequestEndsComparison() throws Exception {
		final Progress progress = new Progress();
		progress.setSelected(true);
		FolderComparer.compareFolders(left, right, new FilterSettings(), ProgressTracker.create(progress, progress),
				progress);
	}

	private String compare(FilterSettings settings) throws Exception {
		final Progress progress = new Progress();
		final Comparison root = FolderComparer.compareFolders(left, right, settings,
				ProgressTracker.create(progress, progress), progress);
		final StringBuffer text = new StringBuffer();
		for (Iterator it = root.getFiles().iterator(); it.hasNext();) {
			final ChangeEvent2 file = (ChangeEvent2) it.next();
			if (file.getName().equals("changed.txt") || file.getName().equals("old.txt")) {
				text.append(text.length() > 0 ? ", " : "").append(file.getName()).append(' ')
						.append(file.getStatus().getLabel());
			}
		}
		return text.toString();
	}

	private ProfileSettings profileSettings() {
		return DirectorySync.accessProject(frame.getCompareSession()).getSettings();
	}

	private void open() throws Exception {
		final CommandLine line = CommandLine.parse(new String[] { left.getPath(), right.getPath() });
		SwingUtilities.invokeAndWait(new ActionDispatcher(new AppStarter(line), controller));
		frame = (DirectoryCompareFrame) controller.getCurrentWindow();
		opened.add(frame);
		TestSupport.waitFor("compared", new Rows(this, 7));
		TestSupport.waitFor("line counts", new Counted(this));
	}

	private void pair(String name, String leftText, String rightText) throws IOException {
		TestSupport.write(new File(left, name), leftText);
		TestSupport.write(new File(right, name), rightText);
	}

	private AcceleratorTableView table() {
		return frame.getCompareSession().getTreeTableView().getTable();
	}

	int rowCount() {
		return ((RowModel) table().getModel()).getRowCount();
	}

	ChangeEvent2 row(int index) {
		return (ChangeEvent2) ((RowModel) table().getModel()).getRow(index);
	}

	private List selection() throws Exception {
		final Run run = new Run(Run.SELECTION, this);
		SwingUtilities.invokeAndWait(run);
		return (List) run.result;
	}

	/** The shown rows sorted by name: name, status label and added/deleted/modified lines. */
	private String states() throws Exception {
		final Run run = new Run(Run.STATES, this);
		SwingUtilities.invokeAndWait(run);
		return String.valueOf(run.result);
	}

	private void select(String name) throws Exception {
		SwingUtilities.invokeAndWait(new Run(Run.SELECT, this, name));
	}

	private void filter(String text, boolean regex) throws Exception {
		SwingUtilities.invokeAndWait(new Run(Run.FILTER, this, text, regex));
	}

	private static String clipboard() throws Exception {
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}

	/** The number of difference blocks of the previewed pair. */
	int differences() throws Exception {
		final NodeValue state = ComparisonView.getContext(view()).getCurrentState();
		return state == null ? -1 : state.getResultCount();
	}

	/** The preview of the window (the frame keeps it to itself). */
	ComparisonView view() throws Exception {
		final Field field = DirectoryCompareFrame.class.getDeclaredField("compareView");
		field.setAccessible(true);
		return (ComparisonView) field.get(frame);
	}

	private void click(String name) throws Exception {
		TestSupport.clickWhenEnabled(frame, name);
	}

	private static final class Rows implements TestSupport.Condition {
		private final DirectoryCompareTest test;
		private final int count;

		Rows(DirectoryCompareTest test, int count) {
			this.test = test;
			this.count = count;
		}

		public boolean holds() {
			return test.rowCount() == count;
		}
	}

	/** Every changed row has its line counts, or is known to differ in line separators only. */
	private static final class Counted implements TestSupport.Condition {
		private final DirectoryCompareTest test;

		Counted(DirectoryCompareTest test) {
			this.test = test;
		}

		public boolean holds() {
			for (int i = 0; i < test.rowCount(); i++) {
				final ChangeEvent2 row = test.row(i);
				if (row.getStatus() != CompareStatus.UNCHANGED && row.getResult() == null && !row.isHidden()) {
					return false;
				}
			}
			return true;
		}
	}

	/** The "File Filter" field lies wholly within the window. */
	private static final class FieldShown implements TestSupport.Condition {
		private final DirectoryCompareTest test;

		FieldShown(DirectoryCompareTest test) {
			this.test = test;
		}

		public boolean holds() {
			final Component field = test.frame.getCompareSession().getTreeTableView().getTableComponent();
			final java.awt.Rectangle bounds = new java.awt.Rectangle(field.getLocationOnScreen(), field.getSize());
			assertTrue(bounds + " in " + test.frame.getBounds(), field.getWidth() > 0 && test.frame.getBounds().contains(bounds));
			return true;
		}
	}

	private static final class Selected implements TestSupport.Condition {
		private final DirectoryCompareTest test;
		private final String name;

		Selected(DirectoryCompareTest test, String name) {
			this.test = test;
			this.name = name;
		}

		public boolean holds() {
			final Object row = TableSelection.singleSelectedObject(test.table());
			return row != null && name.equals(((ChangeEvent2) row).getName());
		}
	}

	private static final class Differences implements TestSupport.Condition {
		private final DirectoryCompareTest test;
		private final int count;

		Differences(DirectoryCompareTest test, int count) {
			this.test = test;
			this.count = count;
		}

		/** A count of -2 waits for the changed blocks of all rows to be known instead, -3 for no next one. */
		public boolean holds() throws Exception {
			if (count == -3) {
				return !test.view().hasNext();
			}
			if (count == -2) {
				final ComparisonView view = test.view();
				return view.getRowTracker().lookup(view.getSelection(), view.getSelectable()) != null;
			}
			return test.differences() == count;
		}
	}

	/** What the tests do on the event thread. */
	private static final class Run implements Runnable {
		static final int CLOSE = 1, SELECT = 4, FILTER = 5, STATES = 6, SELECTION = 7, SELECT_SUB = 8,
				OPEN_PROFILE = 9;
		private final int what;
		private final Object target;
		private final String text;
		private final boolean flag;
		Object result;

		Run(int what, Object target) {
			this(what, target, null, false);
		}

		Run(int what, Object target, String text) {
			this(what, target, text, false);
		}

		Run(int what, Object target, String text, boolean flag) {
			this.what = what;
			this.target = target;
			this.text = text;
			this.flag = flag;
		}

		public void run() {
			try {
				run2();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		private void run2() throws Exception {
			if (what == CLOSE) {
				((ClosableWindow) target).closeWindow(false);
			} else if (what == OPEN_PROFILE) {
				// Chooses the first profile of the shown profile list and presses its "Open".
				final Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					if (windows[i] instanceof SyncFrame && windows[i].isShowing()) {
						final SyncFrame list = (SyncFrame) windows[i];
						((javax.swing.JTable) ((javax.swing.JScrollPane) TestSupport.find(list, javax.swing.JScrollPane.class, null))
								.getViewport().getView()).setRowSelectionInterval(0, 0);
						((AbstractButton) TestSupport.find(list.getContentPane(), AbstractButton.class, "Open")).doClick();
					}
				}
			} else if (what == SELECT_SUB) {
				((DirectoryCompareTest) target).frame.getCompareSession().getTreeTableView().getTree().setSelectionRow(1);
			} else {
				final DirectoryCompareTest test = (DirectoryCompareTest) target;
				if (what == SELECT) {
					for (int i = 0; i < test.rowCount(); i++) {
						if (test.row(i).getName().equals(text)) {
							TableSelection.selectObject(test.table(), test.row(i));
						}
					}
				} else if (what == FILTER) {
					final Container header = (Container) test.frame.getCompareSession().getTreeTableView().getTreeComponent();
					final AbstractButton regex = (AbstractButton) TestSupport.find(header, AbstractButton.class, "Regular Expression");
					regex.setSelected(flag);
					((JTextField) test.frame.getCompareSession().getTreeTableView().getTableComponent()).setText(text);
				} else if (what == SELECTION) {
					result = TableSelection.selectedObjects(test.table());
				} else {
					final List states = new ArrayList();
					for (int i = 0; i < test.rowCount(); i++) {
						final ChangeEvent2 row = test.row(i);
						final ChangeCounts counts = row.getResult();
						states.add(row.getName() + " " + row.getStatus().getLabel()
								+ (row.isHidden() ? " (Line Separators)" : "")
								+ (counts != null ? " " + counts.getAdded() + "/" + counts.getDeleted() + "/"
										+ counts.getModified() : ""));
					}
					Collections.sort(states);
					result = states;
				}
			}
		}
	}

	private static final class Progress implements ProgressListener, Selectable, AppContext {
		private boolean stop;

		public void setStatus(String txt) {
		}

		public void setProgress(double current) {
		}

		public void setSelected(boolean flag) {
			stop = flag;
		}

		public boolean isSelected() {
			return stop;
		}

		public int execute(DialogContent content) {
			throw new AssertionError("no dialog expected");
		}
	}
}
