package nortania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Synchronize and profiles in a directory compare window as the program opens it. Left: a.txt
 * (left only), b.txt (differs), sub/s.txt (left only); right: b.txt, c.txt and sub2/t.txt (right
 * only). All files are a day old.
 */
public final class SynchronizeTest {
	@ClassRule
	public static final TemporaryFolder HOME = new TemporaryFolder();
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private final long old = System.currentTimeMillis() - 24L * 3600 * 1000;
	private File left;
	private File right;
	private ComparisonController controller;
	private DirectoryCompareFrame frame;

	@BeforeClass
	public static void setHome() throws IOException {
		TestSupport.setHomeOnce(HOME);
	}

	@Before
	public void setUp() throws IOException {
		left = folder.newFolder("left");
		right = folder.newFolder("right");
		write(left, "a.txt", "a");
		write(left, "b.txt", "left b");
		write(left, "sub/s.txt", "s");
		write(right, "b.txt", "right b");
		write(right, "c.txt", "c");
		write(right, "sub2/t.txt", "t");
		controller = TestSupport.controller(folder.newFolder("home"));
		// Other test classes may have stored other choices in the shared settings.
		controller.getWindowSettings().getDirectoryCompare().setPruneEmptyDirectories(true);
		controller.getWindowSettings().getDirectoryCompare().setAddRemoveEmptyDirectories(true);
		controller.getWindowSettings().getDirectoryCompare().setRecursiveView(true);
	}

	@After
	public void tearDown() throws Exception {
		// Hidden, not closed: closing the last window of a group ends the program.
		if (frame != null) {
			TestSupport.hide(frame);
		}
	}

	/**
	 * The left files win; a selected unchanged file is left alone, neither counted nor copied. An
	 * empty folder only the left has is made on the right, one only the right has is removed; a
	 * folder the left has stays, even when emptied, and one it lacks goes with its empty folders.
	 */
	@Test
	public void synchronizeLeftToRightCopiesOverwritesDeletesAndPrunes() throws Exception {
		write(left, "u.txt", "u");
		final File same = write(right, "u.txt", "u");
		same.setLastModified(old - 3600 * 1000);
		assertTrue(new File(left, "emptyL").mkdir());
		assertTrue(new File(right, "emptyR").mkdir());
		assertTrue(new File(left, "pc").mkdir());
		assertTrue(new File(right, "pc/emptyP").mkdirs());
		assertTrue(new File(left, "pc2").mkdir());
		write(right, "pc2/x.txt", "x");
		write(right, "keepR2/k.txt", "k");
		assertTrue(new File(right, "keepR2/emptyK").mkdir());
		openAndSelectAll(8);
		TestSupport.pressLater("OK", null);
		click("Synchronize Left to Right");
		// Pruning comes last.
		TestSupport.waitFor("right equal to left", new Exists(new File(right, "sub2"), false));
		assertFalse(new File(right, "emptyR").exists());
		assertTrue(new File(right, "emptyL").isDirectory());
		assertEquals("a", TestSupport.read(new File(right, "a.txt")));
		assertEquals("left b", TestSupport.read(new File(right, "b.txt")));
		assertEquals("s", TestSupport.read(new File(right, "sub/s.txt")));
		assertFalse(new File(right, "c.txt").exists());
		assertEquals("left b", TestSupport.read(new File(left, "b.txt")));
		assertEquals(old - 3600 * 1000, same.lastModified());
		TestSupport.waitFor("compare refreshed", new Rows(this, 4));
		assertEquals(folders(left, ""), folders(right, ""));
	}

	/** The right files win: a left-only file is deleted, right-only files are copied. */
	@Test
	public void synchronizeRightToLeftCopiesTheRightSide() throws Exception {
		openAndSelectAll(5);
		TestSupport.pressLater("OK", null);
		click("Synchronize Right to Left");
		TestSupport.waitFor("left equal to right", new Exists(new File(left, "sub"), false));
		assertEquals("right b", TestSupport.read(new File(left, "b.txt")));
		assertEquals("t", TestSupport.read(new File(left, "sub2/t.txt")));
		assertFalse(new File(left, "a.txt").exists());
		assertEquals("right b", TestSupport.read(new File(right, "b.txt")));
	}

	/**
	 * Only pairs changed on one side after the profile's checkpoint are copied, from that side;
	 * a pair changed on both sides is left alone. The new checkpoint is stored in projects.xml.
	 */
	@Test
	public void synchronizeCopiesChangesSinceTheCheckpointAndStoresIt() throws Exception {
		final SyncProfile profile = SyncProfile.create("Sync", left, right, null);
		final Date checkPoint = new Date(old + 3600 * 1000);
		profile.getSynchronizeConfig().setDate(checkPoint);
		controller.getProfileStore().addProject(profile);
		write(left, "b.txt", "new left b").setLastModified(System.currentTimeMillis());
		write(right, "c.txt", "new c").setLastModified(System.currentTimeMillis());
		write(left, "d.txt", "left d").setLastModified(System.currentTimeMillis());
		write(right, "d.txt", "right d").setLastModified(System.currentTimeMillis());
		openAndSelectAll(6);
		TestSupport.pressLater("OK", null);
		click("Synchronize...");
		TestSupport.waitFor("c copied to the left", new Exists(new File(left, "c.txt"), true));
		TestSupport.waitFor("b copied to the right", new Content(new File(right, "b.txt"), "new left b"));
		assertFalse(new File(right, "a.txt").exists());
		assertEquals("left d", TestSupport.read(new File(left, "d.txt")));
		assertEquals("right d", TestSupport.read(new File(right, "d.txt")));
		final Date stored = profile.getSynchronizeConfig().getDate();
		assertTrue(stored.after(checkPoint));
		assertEquals(stored, ProjectStore.load(new HashSet()).findProjectByName("Sync").getSynchronizeConfig()
				.getDate());
	}

	/** "Save As New Profile" names the window's directories; the profile persists with them. */
	@Test
	public void saveAsNewProfileStoresTheDirectories() throws Exception {
		openAndSelectAll(5);
		TestSupport.pressLater("OK", "Saved");
		click("Save As New Profile...");
		assertTrue(frame.getTitle().startsWith("Saved ["));
		final SyncProfile stored = ProjectStore.load(new HashSet()).findProjectByName("Saved");
		assertEquals(left, stored.getLeftFile());
		assertEquals(right, stored.getRightFile());
	}

	/** The Profile Manager's edits reach the profiles and projects.xml only on OK. */
	@Test
	public void profileManagerKeepsNewProfileOnOk() throws Exception {
		openAndSelectAll(5);
		final int count = controller.getProfileStore().getProjects().size();
		TestSupport.pressLater("New", null);
		TestSupport.pressLater("Cancel", null);
		click("Profile Manager");
		assertEquals(count, controller.getProfileStore().getProjects().size());
		TestSupport.pressLater("New", null);
		TestSupport.pressLater("OK", null);
		click("Profile Manager");
		assertEquals(count + 1, controller.getProfileStore().getProjects().size());
		assertNotNull(ProjectStore.load(new HashSet()).findProjectByName("New Profile"));
	}

	/** Without prune an emptied directory stays; with it, emptied parents go, but not the root. */
	@Test
	public void pruneRemovesEmptiedDirectoriesBelowTheTargetRoot() throws Exception {
		final File target = folder.newFolder("target");
		final TaskOptions keep = new TaskOptions(target, new NoDialogs(), new NoDialogs());
		keep.add(new File(left, "none.txt"), write(target, "x/none.txt", "x"));
		keep.createTask(false, false, null).run();
		assertTrue(new File(target, "x").isDirectory());
		assertTrue(new File(target, "x").delete());
		final TaskOptions prune = new TaskOptions(target, new NoDialogs(), new NoDialogs());
		prune.add(new File(left, "none.txt"), write(target, "y/z/none.txt", "z"));
		prune.createTask(true, false, null).run();
		assertFalse(new File(target, "y").exists());
		assertTrue(target.isDirectory());
	}

	private File write(File dir, String name, String text) throws IOException {
		final File file = TestSupport.write(new File(dir, name), text);
		file.setLastModified(old);
		return file;
	}

	private static String folders(File dir, String path) {
		final StringBuffer list = new StringBuffer();
		final String[] names = dir.list();
		Arrays.sort(names);
		for (int i = 0; i < names.length; i++) {
			if (new File(dir, names[i]).isDirectory()) {
				list.append(path + names[i]).append('\n').append(folders(new File(dir, names[i]), path + names[i] + "/"));
			}
		}
		return list.toString();
	}

	private void click(String name) throws Exception {
		TestSupport.clickWhenEnabled(frame, name);
	}

	private void openAndSelectAll(int files) throws Exception {
		SwingUtilities.invokeAndWait(new Run(this, 1));
		TestSupport.waitFor("compare", new Rows(this, files));
		SwingUtilities.invokeAndWait(new Run(this, 3));
	}

	private static final class Rows implements TestSupport.Condition {
		private final SynchronizeTest test;
		private final int count;

		Rows(SynchronizeTest test, int count) {
			this.test = test;
			this.count = count;
		}

		public boolean holds() {
			return test.frame.getCompareSession().getTreeTableView().getTableView().getItems().size() == count;
		}
	}

	private static final class Exists implements TestSupport.Condition {
		private final File file;
		private final boolean exists;

		Exists(File file, boolean exists) {
			this.file = file;
			this.exists = exists;
		}

		public boolean holds() {
			return file.exists() == exists;
		}
	}

	private static final class Content implements TestSupport.Condition {
		private final File file;
		private final String text;

		Content(File file, String text) {
			this.file = file;
			this.text = text;
		}

		public boolean holds() throws IOException {
			return text.equals(TestSupport.read(file));
		}
	}

	/** 1 opens the window on both directories, 3 selects all table rows. */
	private static final class Run implements Runnable {
		private final SynchronizeTest test;
		private final int what;

		Run(SynchronizeTest test, int what) {
			this.test = test;
			this.what = what;
		}

		public void run() {
			if (what == 1) {
				test.frame = test.controller.openDirectoryCompare(test.left, test.right);
			} else {
				test.frame.getCompareSession().getTreeTableView().getTable().selectAll();
			}
		}
	}

	/** Fails on any dialog (a failed file operation shows one). */
	private static final class NoDialogs implements AppContext, Runnable {
		public int execute(DialogContent content) {
			throw new AssertionError(content.getTitle());
		}

		public void run() {
		}
	}
}
