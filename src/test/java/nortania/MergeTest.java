/*
 * Opens the three-way merge window over three temporary text files and checks Merge Changes, Take
 * Right Block, undo and redo, Save, the title's unsaved-changes marker and opening from the
 * command line. setUp writes the files and builds a free-edition controller for each test, but
 * each test opens the window itself, either through open() or through the command-line path, and
 * then polls the Loaded condition before it clicks anything. The frame field links the tests,
 * TitleModified and tearDown, so any test that opens a window must store it there.
 */
package nortania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The three-way merge window as the program opens it: one change on each side and one conflict.
 */
public final class MergeTest {
	/**
	 * The texts have ten lines each. LEFT changes "beta" (index 1) and "theta" (index 7), and
	 * RIGHT changes "epsilon" (index 4) and "theta". This makes index 7 the only line that both
	 * sides change.
	 */
	private static final String BASE = "alpha\nbeta\ngamma\ndelta\nepsilon\nzeta\neta\ntheta\niota\nkappa\n";
	private static final String LEFT = "alpha\nBETA-left\ngamma\ndelta\nepsilon\nzeta\neta\ntheta-left\niota\nkappa\n";
	private static final String RIGHT = "alpha\nbeta\ngamma\ndelta\nEPSILON-right\nzeta\neta\ntheta-right\niota\nkappa\n";
	/** Merge Changes takes both one-sided changes and leaves the conflict (line 7) as in the base. */
	private static final String MERGED = "alpha\nBETA-left\ngamma\ndelta\nEPSILON-right\nzeta\neta\ntheta\niota\nkappa\n";

	@ClassRule
	public static final TemporaryFolder HOME = new TemporaryFolder();
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private File left;
	private File right;
	private File base;
	private ComparisonController controller;
	/**
	 * The field stays null until a test opens a window, and tearDown skips hiding it in that case.
	 */
	private MainFrame frame;

	@BeforeClass
	public static void setHome() throws IOException {
		TestSupport.setHomeOnce(HOME);
	}

	@Before
	public void setUp() throws IOException {
		left = write("left.txt", LEFT);
		right = write("right.txt", RIGHT);
		base = write("base.txt", BASE);
		// The free edition, as the program starts with an empty license file.
		controller = TestSupport.controller(folder.newFolder("home"));
	}

	@After
	public void tearDown() throws Exception {
		// Hidden, not closed: closing the last window of a group ends the program.
		if (frame != null) {
			TestSupport.hide(frame);
		}
	}

	@Test
	public void mergeChangesTakesEveryChangeButTheConflict() throws Exception {
		open();
		// The title lists left, base, right in that order, although openMerge receives the base
		// file last.
		assertEquals("[left.txt - base.txt - right.txt] - NortaNia " + ReleaseInfo2.getInstance().getDescription()
				+ " (3-Way Merge)", frame.getTitle());
		mergeChanges();
		assertEquals(MERGED, mergedText());
		// A leading '*' in the title marks unsaved changes in the merged text.
		assertTrue(frame.getTitle().startsWith("*[left.txt - base.txt - right.txt] - NortaNia "));
	}

	@Test
	public void takeRightBlockResolvesTheConflict() throws Exception {
		open();
		SwingUtilities.invokeAndWait(new ShowLine(panel(), 7));
		click("Take Right Block");
		// Only the conflicting line changes. The one-sided changes stay as in the base because
		// Merge Changes was not run.
		assertEquals(BASE.replace("theta\n", "theta-right\n"), mergedText());
	}

	@Test
	public void undoAndRedoMergeChangesAsOneStep() throws Exception {
		open();
		mergeChanges();
		click("Undo");
		assertEquals(BASE, mergedText());
		assertTrue(TestSupport.find(frame.getContentPane(), JLabel.class, "Undo Merge Changes") != null);
		// The title is polled rather than read once, so its update may arrive after Undo returns.
		TestSupport.waitFor("title without '*'", new TitleModified(false));
		click("Redo");
		assertEquals(MERGED, mergedText());
		TestSupport.waitFor("title with '*'", new TitleModified(true));
	}

	@Test
	public void saveWritesTheMergedFile() throws Exception {
		open();
		mergeChanges();
		// The press of a "Save" button is arranged before the click so it can answer a dialog that
		// the click brings up.
		TestSupport.pressLater("Save", null);
		click("Save");
		// Save writes the merged text into the base file and leaves the side files as they were.
		assertEquals(MERGED, TestSupport.read(base));
		assertEquals(LEFT, TestSupport.read(left));
		TestSupport.waitFor("title without '*'", new TitleModified(false));
	}

	/**
	 * Three files on the command line open the merge window and go to the recent merges, like a
	 * merge chosen in the "3-Way Merge" dialog; the Window menu lists the window.
	 */
	@Test
	public void commandLineMergeIsRecordedAndListed() throws Exception {
		final CommandLine commandLine = CommandLine.parse(new String[] { left.getPath(), right.getPath(),
				base.getPath() });
		// The argument order is left, right, base, the same order openMerge takes. The dispatcher
		// runs on the EDT as the program's own start would.
		SwingUtilities.invokeAndWait(new ActionDispatcher(new AppStarter(commandLine), controller));
		// Stored so that tearDown hides this window as well.
		frame = (MainFrame) controller.getCurrentWindow();
		TestSupport.waitFor("texts read", new Loaded(this));
		assertEquals(new FileTriple(left, right, base), controller.getRecentFiles().getMergeEntries().get(0));
		final List windowItems = TestSupport.menuItems(frame, "Window");
		assertEquals(frame.getTitle(), ((JMenuItem) windowItems.get(windowItems.size() - 1)).getText());
	}

	private File write(String name, String text) throws IOException {
		return TestSupport.write(new File(folder.getRoot(), name), text);
	}

	private void open() throws Exception {
		frame = TestSupport.openMerge(controller, left, right, base);
		TestSupport.waitFor("texts read", new Loaded(this));
	}

	private void mergeChanges() throws Exception {
		// As with Save, the "Merge" answer is arranged before the click that needs it.
		TestSupport.pressLater("Merge", null);
		click("Merge Changes");
	}

	private SyncPanel panel() {
		// Takes the first SyncPanel found in the window's content pane.
		return (SyncPanel) TestSupport.find(frame.getContentPane(), SyncPanel.class, null);
	}

	private String mergedText() throws Exception {
		final Document document = panel().getModel().getMergedDocument();
		return document.getText(0, document.getLength());
	}

	private void click(String name) throws Exception {
		TestSupport.clickWhenEnabled(frame, name);
	}

	/**
	 * Ready only when the model is loaded, is no longer loading and has items. A model that fails
	 * any one of these checks is not yet usable for clicks.
	 */
	private static final class Loaded implements TestSupport.Condition {
		private final MergeTest test;

		Loaded(MergeTest test) {
			this.test = test;
		}

		public boolean holds() {
			final SyncModel model = test.panel().getModel();
			return model.isLoaded() && !model.isLoading() && model.getItems() != null;
		}
	}

	/**
	 * A non-static class, because it reads the enclosing test's current frame on every poll.
	 */
	private final class TitleModified implements TestSupport.Condition {
		private final boolean modified;

		TitleModified(boolean modified) {
			this.modified = modified;
		}

		public boolean holds() {
			return frame.getTitle().startsWith("*") == modified;
		}
	}

	/**
	 * Wraps showLine so that invokeAndWait can run it on the EDT.
	 */
	private static final class ShowLine implements Runnable {
		private final SyncPanel panel;
		private final int line;

		ShowLine(SyncPanel panel, int line) {
			this.panel = panel;
			this.line = line;
		}

		public void run() {
			panel.showLine(CompareResult.MERGED, line);
		}
	}
}
