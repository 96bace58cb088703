package nortania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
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
	private MainFrame frame;

	@BeforeClass
	public static void setHome() throws IOException {
		// Set once per JVM; another test class may have set it already.
		if (TempFileManager.getBaseDirectory() == null) {
			TempFileManager.setBaseDirectory(HOME.newFolder("home"));
		}
	}

	@Before
	public void setUp() throws IOException {
		left = write("left.txt", LEFT);
		right = write("right.txt", RIGHT);
		base = write("base.txt", BASE);
		// The free edition, as the program starts with an empty license file.
		final File home = folder.newFolder("home");
		write("home/license", "");
		final ProductLicense license = new ProductLicense();
		license.setDirectory(home);
		controller = new ComparisonController(license, license.loadLicense());
	}

	@After
	public void tearDown() throws Exception {
		// Hidden, not closed: closing the last window of a group ends the program.
		if (frame != null) {
			SwingUtilities.invokeAndWait(new Hide(frame));
		}
	}

	@Test
	public void mergeChangesTakesEveryChangeButTheConflict() throws Exception {
		open();
		assertEquals("[left.txt - base.txt - right.txt] - NortaNia " + ReleaseInfo2.getInstance().getDescription()
				+ " (3-Way Merge)", frame.getTitle());
		mergeChanges();
		assertEquals(MERGED, mergedText());
		assertTrue(frame.getTitle().startsWith("*[left.txt - base.txt - right.txt] - NortaNia "));
	}

	@Test
	public void takeRightBlockResolvesTheConflict() throws Exception {
		open();
		SwingUtilities.invokeAndWait(new ShowLine(panel(), 7));
		click("Take Right Block");
		assertEquals(BASE.replace("theta\n", "theta-right\n"), mergedText());
	}

	@Test
	public void undoAndRedoMergeChangesAsOneStep() throws Exception {
		open();
		mergeChanges();
		click("Undo");
		assertEquals(BASE, mergedText());
		assertTrue(find(frame.getContentPane(), JLabel.class, "Undo Merge Changes") != null);
		waitFor("title without '*'", new TitleModified(false));
		click("Redo");
		assertEquals(MERGED, mergedText());
		waitFor("title with '*'", new TitleModified(true));
	}

	@Test
	public void saveWritesTheMergedFile() throws Exception {
		open();
		mergeChanges();
		pressLater("Save");
		click("Save");
		assertEquals(MERGED, read(base));
		assertEquals(LEFT, read(left));
		waitFor("title without '*'", new TitleModified(false));
	}

	/**
	 * Three files on the command line open the merge window and go to the recent merges, like a
	 * merge chosen in the "3-Way Merge" dialog; the Window menu lists the window.
	 */
	@Test
	public void commandLineMergeIsRecordedAndListed() throws Exception {
		final CommandLine commandLine = CommandLine.parse(new String[] { left.getPath(), right.getPath(),
				base.getPath() });
		SwingUtilities.invokeAndWait(new ActionDispatcher(new AppStarter(commandLine), controller));
		frame = (MainFrame) controller.getCurrentWindow();
		waitFor("texts read", new Loaded(this));
		assertEquals(new FileTriple(left, right, base), controller.getRecentFiles().getMergeEntries().get(0));
		final JMenu windowMenu = menu("Window");
		SwingUtilities.invokeAndWait(new SelectMenu(windowMenu));
		assertEquals(frame.getTitle(), windowMenu.getItem(windowMenu.getItemCount() - 1).getText());
	}

	private File write(String name, String text) throws IOException {
		final File file = new File(folder.getRoot(), name);
		final OutputStream out = new FileOutputStream(file);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
		return file;
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	private void open() throws Exception {
		SwingUtilities.invokeAndWait(new Open(this));
		waitFor("texts read", new Loaded(this));
	}

	private void mergeChanges() throws Exception {
		pressLater("Merge");
		click("Merge Changes");
	}

	private SyncPanel panel() {
		return (SyncPanel) find(frame.getContentPane(), SyncPanel.class, null);
	}

	private String mergedText() throws Exception {
		final Document document = panel().getModel().getMergedDocument();
		return document.getText(0, document.getLength());
	}

	private JMenu menu(String name) {
		final JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			if (name.equals(bar.getMenu(i).getText())) {
				return bar.getMenu(i);
			}
		}
		throw new AssertionError("no menu " + name);
	}

	/**
	 * Clicks the menu item once it is enabled (the actions follow the comparison a moment later).
	 */
	private void click(String name) throws Exception {
		final JMenuBar bar = frame.getJMenuBar();
		JMenuItem item = null;
		for (int i = 0; i < bar.getMenuCount() && item == null; i++) {
			item = (JMenuItem) find(bar.getMenu(i).getPopupMenu(), JMenuItem.class, name);
		}
		assertTrue("no menu item " + name, item != null);
		waitFor(name + " enabled", new Enabled(item));
		SwingUtilities.invokeAndWait(new Click(item));
	}

	private static Component find(Container container, Class type, String text) {
		for (int i = 0; i < container.getComponentCount(); i++) {
			final Component child = container.getComponent(i);
			if (type.isInstance(child)
					&& (text == null || child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())
							|| child instanceof JLabel && text.equals(((JLabel) child).getText()))) {
				return child;
			}
			if (child instanceof Container) {
				final Component found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Presses the button of the next modal dialog from another thread.
	 */
	private static void pressLater(String button) {
		final Thread thread = new Thread(new Presser(button));
		thread.setDaemon(true);
		thread.start();
	}

	private static void waitFor(String what, Condition condition) throws Exception {
		final long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			final Check check = new Check(condition);
			SwingUtilities.invokeAndWait(check);
			if (check.result) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	private interface Condition {
		boolean holds();
	}

	private static final class Check implements Runnable {
		private final Condition condition;
		private boolean result;

		Check(Condition condition) {
			this.condition = condition;
		}

		public void run() {
			result = condition.holds();
		}
	}

	private static final class Loaded implements Condition {
		private final MergeTest test;

		Loaded(MergeTest test) {
			this.test = test;
		}

		public boolean holds() {
			final SyncModel model = test.panel().getModel();
			return model.isLoaded() && !model.isLoading() && model.getItems() != null;
		}
	}

	private final class TitleModified implements Condition {
		private final boolean modified;

		TitleModified(boolean modified) {
			this.modified = modified;
		}

		public boolean holds() {
			return frame.getTitle().startsWith("*") == modified;
		}
	}

	private static final class Enabled implements Condition {
		private final JMenuItem item;

		Enabled(JMenuItem item) {
			this.item = item;
		}

		public boolean holds() {
			return item.isEnabled();
		}
	}

	private static final class Open implements Runnable {
		private final MergeTest test;

		Open(MergeTest test) {
			this.test = test;
		}

		public void run() {
			test.frame = test.controller.openMerge(test.left, test.right, test.base);
		}
	}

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

	private static final class Click implements Runnable {
		private final AbstractButton button;

		Click(AbstractButton button) {
			this.button = button;
		}

		public void run() {
			button.doClick();
		}
	}

	private static final class SelectMenu implements Runnable {
		private final JMenu menu;

		SelectMenu(JMenu menu) {
			this.menu = menu;
		}

		public void run() {
			menu.setSelected(true);
			menu.setSelected(false);
		}
	}

	private static final class Hide implements Runnable {
		private final Window window;

		Hide(Window window) {
			this.window = window;
		}

		public void run() {
			window.setVisible(false);
		}
	}

	private static final class Presser implements Runnable {
		private final String button;

		Presser(String button) {
			this.button = button;
		}

		public void run() {
			final long end = System.currentTimeMillis() + 15000;
			while (System.currentTimeMillis() < end) {
				final Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					if (windows[i] instanceof Dialog && windows[i].isShowing()) {
						final Component found = find((Container) windows[i], AbstractButton.class, button);
						if (found != null) {
							SwingUtilities.invokeLater(new Click((AbstractButton) found));
							return;
						}
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
