/*
 * Saves one change to each of four settings files in the home folder (compare settings,
 * accelerators, history and projects), then loads them again and checks that each change came
 * back. The files are first found through each class's static File field and checked by name. The
 * test then edits, saves and reloads each file in turn. One set is passed to every load and must
 * be empty at the end.
 */
package nortania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.KeyStroke;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Settings files of the home folder.
 */
public final class CoreTest {

	@ClassRule
	public static final TemporaryFolder HOME = new TemporaryFolder();

	/**
	 * The settings classes resolve their files once per JVM against the base directory, which can
	 * be set only once: a class that runs earlier may have set it already.
	 */
	@BeforeClass
	public static void setHome() {
		if (TempFileManager.getBaseDirectory() == null) {
			TempFileManager.setBaseDirectory(HOME.getRoot());
		}
		// The base directory may belong to a class that ran earlier and whose temporary folder is
		// already deleted, so it is made again.
		TempFileManager.getBaseDirectory().mkdirs();
	}

	@Test
	public void settingsFilesRoundTrip() throws Exception {
		final Class[] types = { CompareSettings.class, AcceleratorSettings.class, SyncHistory.class, ProjectStore.class };
		final String[] names = { "settings.xml", "accelerators.xml", "history.xml", "projects.xml" };
		final File[] files = new File[types.length];
		for (int i = 0; i < types.length; i++) {
			files[i] = settingsFile(types[i]);
			assertEquals(names[i], files[i].getName());
		}
		final Set failed = new HashSet();
		// The time-based name keeps this profile apart from any profile a class sharing the base
		// directory has already stored.
		final String name = "profile-" + System.nanoTime();
		final File left = new File(HOME.getRoot(), "l");
		final File right = new File(HOME.getRoot(), "r");

		final CompareSettings settings = CompareSettings.load(failed);
		// Storing the opposite of the loaded value makes the reload prove a change whatever the
		// start state was: false is saved as true, true as false.
		final boolean recursive = !settings.getDirectoryCompare().isRecursiveView();
		settings.getDirectoryCompare().setRecursiveView(recursive);
		// Checked after the reload through isReminderDue, which must then be false.
		settings.postponeReminder();
		settings.save();

		// Any action that has a default key stroke will do; Ctrl+Alt+F12 then replaces that
		// stroke, so the reload must return the new one.
		final ActionId id = firstBoundAction(FileCompareActions.getKeyBindings());
		final KeyStroke chosen = KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
		final AcceleratorSettings accelerators = AcceleratorSettings.load(failed);
		accelerators.getFileCompareAccelerators().setKeyStroke(id, chosen);
		accelerators.save();

		final SyncHistory history = SyncHistory.load(failed);
		history.addCompareEntry(left, right, 10);
		history.addMergeEntryWithBase(left, right, new File(HOME.getRoot(), "b"), 10);
		history.save();

		final ProjectStore store = ProjectStore.load(failed);
		final SyncProfile profile = SyncProfile.create(name, left, right, null);
		profile.getSettings().setShowSettingsOption(false);
		store.addProject(profile);
		store.save();

		// Each save must have left a non-empty file behind.
		for (int i = 0; i < files.length; i++) {
			assertTrue(names[i], files[i].length() > 0);
		}

		final CompareSettings settings2 = CompareSettings.load(failed);
		assertEquals(recursive, settings2.getDirectoryCompare().isRecursiveView());
		assertFalse(settings2.isReminderDue());
		assertEquals(chosen, AcceleratorSettings.load(failed).getFileCompareAccelerators().getKeyStroke(id));
		final SyncHistory history2 = SyncHistory.load(failed);
		final FilePair pair = (FilePair) history2.getEntries(true, false).get(0);
		assertEquals(left.getAbsoluteFile(), pair.getLeft().getAbsoluteFile());
		assertEquals(right.getAbsoluteFile(), ((FileTriple) history2.getMergeEntries().get(0)).getRight().getAbsoluteFile());
		final ProjectStore store2 = ProjectStore.load(failed);
		assertNotNull(store2.findProjectByName(name));
		// The profile just added must come back as the last used one, not merely as one the store
		// can find.
		assertEquals(name, store2.getLastUsedProject().getName());
		assertEquals(left.getAbsoluteFile(), store2.getLastUsedProject().getLeftFile().getAbsoluteFile());
		assertFalse(store2.getLastUsedProject().getSettings().getShowSettingsOption());
		// The set is the message, so a failure lists what it holds.
		assertTrue(failed.toString(), failed.isEmpty());
	}

	/**
	 * The file of a settings class, resolved when the class was loaded: in the base directory of
	 * the test class that ran first, which may be gone by now and is made again.
	 */
	private static File settingsFile(Class type) throws IllegalAccessException {
		// Takes the first static field of type File; getDeclaredFields gives no order, so the
		// class is expected to have just one.
		final Field[] fields = type.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getType() == File.class && Modifier.isStatic(fields[i].getModifiers())) {
				// Such a field may be private, hence the access check is lifted.
				fields[i].setAccessible(true);
				final File file = (File) fields[i].get(null);
				// The parent is made so that a later save has a folder to write into.
				file.getAbsoluteFile().getParentFile().mkdirs();
				return file;
			}
		}
		throw new AssertionError(type + " keeps no file");
	}

	/**
	 * Returns the key of the first entry with a non-null value, in the map's own iteration order;
	 * throws if every value is null.
	 */
	private static ActionId firstBoundAction(Map defaults) {
		for (Iterator it = defaults.entrySet().iterator(); it.hasNext();) {
			final Map.Entry entry = (Map.Entry) it.next();
			if (entry.getValue() != null) {
				return (ActionId) entry.getKey();
			}
		}
		throw new AssertionError("no action with a key stroke");
	}
}
