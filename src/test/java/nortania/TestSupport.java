package nortania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.rules.TemporaryFolder;

/**
 * Helpers the test classes share: the home folder and license of a started program, files,
 * windows and menus on the event thread, and dialogs answered from another thread.
 */
final class TestSupport {
	private TestSupport() {
	}

	// ---- home folder, license, controller

	/** Sets the home folder once per JVM; another test class may have set it already. */
	static void setHomeOnce(TemporaryFolder home) throws IOException {
		if (TempFileManager.getBaseDirectory() == null) {
			TempFileManager.setBaseDirectory(home.newFolder("home"));
		}
	}

	/**
	 * The home folder is set once per program run, so it is cleared first: each test has one of its
	 * own, and none is left set for the next test class.
	 */
	static void setHome(File home) throws Exception {
		final Field base = TempFileManager.class.getDeclaredField("baseDirectory");
		base.setAccessible(true);
		base.set(null, null);
		if (home != null) {
			TempFileManager.setBaseDirectory(home);
		}
	}

	/** The controller as AppStarter makes it for a home folder with the free edition's license file. */
	static ComparisonController controller(File home) throws IOException {
		write(new File(home, "license"), "");
		final ProductLicense license = new ProductLicense();
		license.setDirectory(home);
		return new ComparisonController(license, license.loadLicense());
	}

	/**
	 * The controller of a program started with a home folder of its own, holding the empty license
	 * file of the free edition.
	 */
	static ComparisonController newController(TemporaryFolder tmp) throws Exception {
		final File home = tmp.newFolder("home");
		new File(home, "license").createNewFile();
		setHome(home);
		final ProductLicense license = new ProductLicense();
		license.setDirectory(home);
		return new ComparisonController(license, license.loadLicense());
	}

	static int freePort() throws IOException {
		final ServerSocket socket = new ServerSocket(0);
		try {
			return socket.getLocalPort();
		} finally {
			socket.close();
		}
	}

	// ---- files

	/** Writes the text as UTF-8, making the parent folders. */
	static File write(File file, String text) throws IOException {
		return write(file, text.getBytes("UTF-8"));
	}

	static File write(File file, byte[] content) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		final OutputStream out = new FileOutputStream(file);
		try {
			out.write(content);
		} finally {
			out.close();
		}
		return file;
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	// ---- windows

	static DirectoryCompareFrame openWindow(ComparisonController controller) throws Exception {
		final Open open = new Open(controller);
		SwingUtilities.invokeAndWait(open);
		return open.frame;
	}

	/** Opens the file compare window of the pair on the event thread. */
	static FileCompareFrame openCompare(ComparisonController controller, File left, File right) throws Exception {
		final OpenFiles open = new OpenFiles(controller, left, right, null);
		SwingUtilities.invokeAndWait(open);
		return (FileCompareFrame) open.frame;
	}

	/** Opens the three-way merge window on the event thread. */
	static MainFrame openMerge(ComparisonController controller, File left, File right, File base) throws Exception {
		final OpenFiles open = new OpenFiles(controller, left, right, base);
		SwingUtilities.invokeAndWait(open);
		return (MainFrame) open.frame;
	}

	/**
	 * Hides the window on the event thread; with none, it only waits for the events queued before.
	 * Windows are hidden, not closed: closing the last window of a group ends the program.
	 */
	static void hide(Window window) throws Exception {
		SwingUtilities.invokeAndWait(new Hide(window));
	}

	/** Hides the compare windows and disposes the other shown windows. */
	static void hideWindows() throws Exception {
		SwingUtilities.invokeAndWait(new HideAll());
	}

	// ---- components and menus

	/**
	 * The first component of the type in the tree, depth first, with the text if one is given
	 * (buttons and labels). Menus are searched through their items.
	 */
	static Component find(Container container, Class type, String text) {
		final Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents()
				: container.getComponents();
		for (int i = 0; i < children.length; i++) {
			final Component child = children[i];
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

	/** The texts of the labels and text components in the tree, one a line. */
	static String text(Container container) {
		final StringBuffer text = new StringBuffer();
		final Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof JLabel) {
				text.append(((JLabel) children[i]).getText()).append('\n');
			} else if (children[i] instanceof JTextComponent) {
				text.append(((JTextComponent) children[i]).getText()).append('\n');
			}
			if (children[i] instanceof Container) {
				text.append(text((Container) children[i]));
			}
		}
		return text.toString();
	}

	/** The items of a menu of the window's menu bar, after the menu was opened. */
	static List menuItems(JFrame frame, String menuName) throws Exception {
		final MenuReader reader = new MenuReader(frame.getJMenuBar(), menuName);
		SwingUtilities.invokeAndWait(reader);
		assertTrue("no menu " + menuName, reader.items != null);
		return reader.items;
	}

	static JMenuItem item(JFrame frame, String menuName, String text) throws Exception {
		final List items = menuItems(frame, menuName);
		for (int i = 0; i < items.size(); i++) {
			if (text.equals(((JMenuItem) items.get(i)).getText())) {
				return (JMenuItem) items.get(i);
			}
		}
		throw new AssertionError("no item " + text + " in " + items);
	}

	/** Clicks the item on the event thread; waits for it unless the click opens a modal dialog. */
	static void click(JMenuItem item, boolean wait) throws Exception {
		if (wait) {
			SwingUtilities.invokeAndWait(new DialogPress(item, null));
		} else {
			SwingUtilities.invokeLater(new DialogPress(item, null));
		}
	}

	/**
	 * Clicks the menu item of the window once it is enabled (the actions follow the window's
	 * content a moment later).
	 */
	static void clickWhenEnabled(JFrame frame, String name) throws Exception {
		final JMenuBar bar = frame.getJMenuBar();
		JMenuItem item = null;
		for (int i = 0; i < bar.getMenuCount() && item == null; i++) {
			item = (JMenuItem) find(bar.getMenu(i).getPopupMenu(), JMenuItem.class, name);
		}
		assertNotNull("no menu item " + name, item);
		waitFor(name + " enabled", new Enabled(item));
		SwingUtilities.invokeAndWait(new Click(item));
	}

	/**
	 * Clicks the menu item later on the event thread, since it may open a modal dialog.
	 */
	static void clickMenuLater(JFrame frame, String menu, String item) {
		final JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			final JMenu candidate = bar.getMenu(i);
			for (int j = 0; candidate.getText().equals(menu) && j < candidate.getItemCount(); j++) {
				if (candidate.getItem(j) != null && item.equals(candidate.getItem(j).getText())) {
					SwingUtilities.invokeLater(new Click(candidate.getItem(j)));
					return;
				}
			}
		}
		throw new AssertionError("no menu item " + menu + " > " + item);
	}

	// ---- dialogs

	/**
	 * A showing dialog other than the compare windows and the given one.
	 */
	static Container waitForDialog(Container other) throws Exception {
		for (int i = 0; i < 200; i++) {
			final Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++) {
				if (!(windows[j] instanceof ManagedWindow) && windows[j] != other && windows[j].isShowing()) {
					return windows[j];
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog");
	}

	/** Presses the button of a shown dialog later on the event thread and gives it time. */
	static void press(Container dialog, String text) throws Exception {
		final AbstractButton button = (AbstractButton) find(dialog, AbstractButton.class, text);
		assertNotNull(text, button);
		SwingUtilities.invokeLater(new Click(button));
		Thread.sleep(300);
	}

	/**
	 * Presses the button of the next modal dialog from another thread, after typing the text (if
	 * any) into its text field. Presses run in the order they were asked for.
	 */
	static void pressLater(String button, String text) throws InterruptedException {
		final Thread thread = new Thread(new Presser(button, text));
		thread.setDaemon(true);
		thread.start();
		Thread.sleep(100);
	}

	// ---- waiting on the event thread

	/** A state checked on the event thread; an IOException counts as not yet. */
	interface Condition {
		boolean holds() throws Exception;
	}

	static void waitFor(String what, Condition condition) throws Exception {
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

	// ---- file compare windows

	/**
	 * Waits until the left lines, "|" and the right lines are marked as given: "=" equal, "~"
	 * modified, "-" lines only this side has, "+" the empty side of the other's.
	 */
	static void waitForMarks(FileCompareFrame frame, String what, String expected) throws Exception {
		String marks = null;
		for (int i = 0; i < 200 && !expected.equals(marks); i++) {
			Thread.sleep(50);
			final Marks read = new Marks(frame);
			SwingUtilities.invokeAndWait(read);
			marks = read.result;
		}
		assertEquals(what, expected, marks);
	}

	/**
	 * The marked character ranges of a left line.
	 */
	static String innerChanges(FileCompareFrame frame, int line) {
		final List changes = ((Entry) new EntryList(frame.getFileCompare().getComparePanel().getCurrentDiff()
				.getLeftSource()).getEntry(line)).getChildren();
		final StringBuffer text = new StringBuffer();
		for (int i = 0; changes != null && i < changes.size(); i++) {
			final LineRange range = (LineRange) changes.get(i);
			text.append('[').append(range.getLeftStart()).append("..").append(range.getLeftEnd()).append('/')
					.append(range.getRightStart()).append("..").append(range.getRightEnd()).append(']');
		}
		return text.toString();
	}

	/**
	 * From its own thread, for each title waits for that dialog, records its texts and presses the
	 * button ("file:PATH" approves PATH in a file chooser, null uses the close box).
	 */
	static final class DialogDriver extends Thread {
		private final String[] steps;
		private final List texts = Collections.synchronizedList(new ArrayList());
		private volatile String error;

		DialogDriver(String[] steps) {
			this.steps = steps;
			setDaemon(true);
			start();
		}

		public void run() {
			for (int i = 0; i < steps.length; i += 2) {
				// The previous press has run by now: the event thread runs in order.
				final Finder finder = new Finder(steps[i], steps[i + 1]);
				try {
					for (int n = 0; n < 600 && finder.found == null; n++) {
						Thread.sleep(50);
						SwingUtilities.invokeAndWait(finder);
					}
				} catch (Exception e) {
					error = e.toString();
					return;
				}
				if (finder.found == null) {
					error = "no dialog \"" + steps[i] + "\" after " + texts;
					// Closes what is open, so the step under test returns and fails.
					SwingUtilities.invokeLater(new DialogPress(null, null));
					return;
				}
				texts.add(finder.text.toString());
				SwingUtilities.invokeLater(new DialogPress(finder.found, steps[i + 1]));
			}
		}

		/** Waits for the driver and returns the texts of the dialogs it answered, one per step. */
		List finish() throws InterruptedException {
			join(60000);
			assertNull(error, error);
			return new ArrayList(texts);
		}
	}

	private static final class Finder implements Runnable {
		private final String title;
		private final String button;
		Window found;
		final StringBuffer text = new StringBuffer();

		Finder(String title, String button) {
			this.title = title;
			this.button = button;
		}

		public void run() {
			final Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length && found == null; i++) {
				if (windows[i] instanceof Dialog && windows[i].isShowing()
						&& title.equals(((Dialog) windows[i]).getTitle()) && ready(windows[i])) {
					found = windows[i];
					collect(found);
				}
			}
		}

		/** The button to press is there and enabled (a task may still run). */
		private boolean ready(Container window) {
			final Component target = button == null ? window : findShown(window, button);
			return target != null && target.isEnabled();
		}

		private void collect(Component component) {
			if (component instanceof JLabel) {
				text.append(((JLabel) component).getText()).append('|');
			} else if (component instanceof JTextComponent) {
				text.append(((JTextComponent) component).getText()).append('|');
			} else if (component instanceof AbstractButton) {
				text.append('[').append(((AbstractButton) component).getText()).append("]|");
			}
			if (component instanceof JTabbedPane) {
				for (int i = 0; i < ((JTabbedPane) component).getTabCount(); i++) {
					text.append("tab:").append(((JTabbedPane) component).getTitleAt(i)).append('|');
				}
			}
			if (component instanceof Container && !(component instanceof JFileChooser)) {
				final Component[] children = ((Container) component).getComponents();
				for (int i = 0; i < children.length; i++) {
					collect(children[i]);
				}
			}
		}
	}

	/** The DialogDriver's press: a button, a dialog's button or close box, or all dialogs. */
	private static final class DialogPress implements Runnable {
		private final Component target;
		private final String button;

		DialogPress(Component target, String button) {
			this.target = target;
			this.button = button;
		}

		public void run() {
			final Component found = target == null || button == null ? null : findShown((Container) target, button);
			if (target == null) {
				final Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					if (windows[i] instanceof Dialog && windows[i].isShowing()) {
						windows[i].dispose();
					}
				}
			} else if (target instanceof AbstractButton) {
				((AbstractButton) target).doClick();
			} else if (button == null) {
				target.dispatchEvent(new WindowEvent((Window) target, WindowEvent.WINDOW_CLOSING));
			} else if (found instanceof JFileChooser) {
				((JFileChooser) found).setSelectedFile(new File(button.substring(5)));
				((JFileChooser) found).approveSelection();
			} else if (found != null) {
				((AbstractButton) found).doClick();
			} else {
				((Window) target).dispose();
			}
		}
	}

	/** The showing file chooser (for "file:...") or button with the text in the container. */
	private static Component findShown(Container container, String text) {
		final Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i].isShowing() && (children[i] instanceof JFileChooser ? text.startsWith("file:")
					: children[i] instanceof AbstractButton && text.equals(((AbstractButton) children[i]).getText()))) {
				return children[i];
			}
			final Component found = children[i] instanceof Container && !(children[i] instanceof JFileChooser)
					? findShown((Container) children[i], text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static final class MenuReader implements Runnable {
		private final JMenuBar bar;
		private final String name;
		List items;

		MenuReader(JMenuBar bar, String name) {
			this.bar = bar;
			this.name = name;
		}

		public void run() {
			for (int i = 0; i < bar.getMenuCount(); i++) {
				final JMenu menu = bar.getMenu(i);
				if (name.equals(menu.getText())) {
					// Opening the menu rebuilds its dynamic part, e.g. the window list.
					menu.setSelected(true);
					menu.setSelected(false);
					items = new ArrayList();
					for (int k = 0; k < menu.getItemCount(); k++) {
						if (menu.getItem(k) != null) {
							items.add(menu.getItem(k));
						}
					}
				}
			}
		}
	}

	private static final class Open implements Runnable {
		private final ComparisonController controller;
		DirectoryCompareFrame frame;

		Open(ComparisonController controller) {
			this.controller = controller;
		}

		public void run() {
			frame = controller.openDirectoryCompare(null, null);
		}
	}

	/** Opens a file compare window, or a merge window if there is a base. */
	private static final class OpenFiles implements Runnable {
		private final ComparisonController controller;
		private final File left;
		private final File right;
		private final File base;
		ManagedWindow frame;

		OpenFiles(ComparisonController controller, File left, File right, File base) {
			this.controller = controller;
			this.left = left;
			this.right = right;
			this.base = base;
		}

		public void run() {
			frame = base == null ? controller.openCompare(left, right) : controller.openMerge(left, right, base);
		}
	}

	private static final class Hide implements Runnable {
		private final Window window;

		Hide(Window window) {
			this.window = window;
		}

		public void run() {
			if (window != null) {
				window.setVisible(false);
			}
		}
	}

	private static final class HideAll implements Runnable {
		public void run() {
			// Compare windows are only hidden: closing the last window ends the program.
			final Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++) {
				if (windows[i] instanceof ManagedWindow) {
					windows[i].setVisible(false);
				} else if (windows[i].isShowing()) {
					windows[i].dispose();
				}
			}
		}
	}

	/** Clicks the button on the event thread. */
	static final class Click implements Runnable {
		private final AbstractButton button;
		private final int pressTime;

		Click(AbstractButton button) {
			this(button, 68);
		}

		Click(AbstractButton button, int pressTime) {
			this.button = button;
			this.pressTime = pressTime;
		}

		public void run() {
			button.doClick(pressTime);
		}
	}

	private static final class Check implements Runnable {
		private final Condition condition;
		private boolean result;

		Check(Condition condition) {
			this.condition = condition;
		}

		public void run() {
			try {
				result = condition.holds();
			} catch (IOException e) {
				result = false;
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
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

	private static final class Presser implements Runnable {
		/** Presses run by the number they were asked under, whichever thread starts first. */
		private static final Object ORDER = new Object();
		private static int asked;
		private static int served;
		private final String button;
		private final String text;
		private final int number;

		Presser(String button, String text) {
			this.button = button;
			this.text = text;
			synchronized (ORDER) {
				number = asked++;
			}
		}

		public void run() {
			try {
				synchronized (ORDER) {
					while (served != number) {
						ORDER.wait();
					}
				}
				press();
			} catch (InterruptedException e) {
				// Nothing interrupts the pressers.
			}
			synchronized (ORDER) {
				served++;
				ORDER.notifyAll();
			}
		}

		private void press() throws InterruptedException {
			final long end = System.currentTimeMillis() + 15000;
			while (System.currentTimeMillis() < end) {
				final Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					if (windows[i] instanceof Dialog && windows[i].isShowing()) {
						final Component found = find((Container) windows[i], AbstractButton.class, button);
						if (found != null) {
							if (text != null) {
								((JTextField) find((Container) windows[i], JTextField.class, null)).setText(text);
							}
							SwingUtilities.invokeLater(new Click((AbstractButton) found));
							return;
						}
					}
				}
				Thread.sleep(50);
			}
		}
	}

	/**
	 * The marks of the lines of both sides as the window shows them.
	 */
	private static final class Marks implements Runnable {
		private final FileCompareFrame frame;
		String result;

		Marks(FileCompareFrame frame) {
			this.frame = frame;
		}

		public void run() {
			final NodeValue diff = frame.getFileCompare().getComparePanel().getCurrentDiff();
			if (diff == null) {
				return;
			}
			final StringBuffer text = new StringBuffer();
			append(text, new EntryList(diff.getLeftSource()));
			append(text.append('|'), new EntryList(diff.getRightSource()));
			result = text.toString();
		}

		private static void append(StringBuffer text, EntryList lines) {
			for (int i = 0; i < lines.size(); i++) {
				text.append(((ContentNode) lines.getEntry(i).getNode()).getContent().getId().substring(1));
			}
		}
	}
}
