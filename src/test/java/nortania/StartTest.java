package nortania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Start (job 1), the windows (job 7) and the internal error report (job 8). The nested helpers
 * serve LicenseTest and HelpTest too.
 */
public final class StartTest {
	@ClassRule
	public static final TemporaryFolder HOME = new TemporaryFolder();
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void setHome() throws IOException {
		if (TempFileManager.getBaseDirectory() == null) {
			TempFileManager.setBaseDirectory(HOME.newFolder("home"));
		}
	}

	/** Job 1: the arguments NortaNia accepts and the ones it refuses with the usage. */
	@Test
	public void commandLineParse() {
		assertFalse(CommandLine.parse(new String[0]).hasPaths());
		final File[] paths = CommandLine.parse(new String[] { "a", "--", "-b" }).getPaths();
		assertEquals(new File("a").getAbsoluteFile(), paths[0]);
		assertEquals(new File("-b").getAbsoluteFile(), paths[1]);
		assertEquals(3, CommandLine.parse(new String[] { "l", "r", "base" }).getPaths().length);
		final String[][] wrong = { { "-x", "a", "b" }, { "a" }, { "a", "b", "c", "d" } };
		for (int i = 0; i < wrong.length; i++) {
			try {
				CommandLine.parse(wrong[i]);
				fail("accepted " + wrong[i].length + " arguments");
			} catch (IllegalArgumentException e) {
				assertTrue(e.getMessage(), e.getMessage().indexOf("Usage: NortaNia") >= 0);
			}
		}
	}

	/**
	 * Job 1 as AppStarter does it: nortania.home relocates the home folder, nortania.properties is
	 * copied there once (edits survive) and its entries become system properties, except the home
	 * entry itself.
	 */
	@Test
	public void homeFolderGetsAndLoadsProperties() throws IOException {
		final File home = new File(folder.getRoot(), "home");
		final File other = folder.newFolder("default");
		final PropertiesLoader loader = new PropertiesLoader(new File(home, "nortania.properties"), "nortania.home");
		final AppDirectories relocated = loader.relocate(AppDirectories.of(other, other, other, other));
		assertEquals(home, relocated.getHomeDir());
		assertTrue(home.mkdirs());
		loader.copyResourceIfMissing("/nortania.properties");
		final String copied = read(new File(home, "nortania.properties"));
		assertTrue(copied, copied.indexOf("#nortania.licenseServer=http://localhost:8471/") >= 0);
		write(new File(home, "nortania.properties"), "nortania.test.entry=set\nnortania.home=/elsewhere\n");
		loader.copyResourceIfMissing("/nortania.properties");
		final String home0 = System.getProperty("nortania.home");
		loader.loadProperties();
		assertEquals("set", System.getProperty("nortania.test.entry"));
		assertEquals(home0, System.getProperty("nortania.home"));
		System.getProperties().remove("nortania.test.entry");
	}

	/**
	 * Job 7: the Window menu lists the open windows and brings one to front; Close (file-close)
	 * closes one window and the group keeps the other. The last window is hidden only: closing it
	 * ends the program.
	 */
	@Test(timeout = 60000)
	public void windowMenuAndClose() throws Exception {
		final ComparisonController controller = controller(folder.newFolder("h"));
		final DirectoryCompareFrame first = openWindow(controller);
		final DirectoryCompareFrame second = openWindow(controller);
		try {
			assertEquals(2, controller.getUiProxy().getWindows().size());
			final List items = menuItems(first, "Window");
			assertEquals(2, items.size());
			assertEquals(second.getTitle(), ((JMenuItem) items.get(1)).getText());
			click((JMenuItem) items.get(1), true);
			click(item(second, "File", "Close"), true);
			assertFalse(second.isDisplayable());
			assertEquals(Collections.singletonList(first), new ArrayList(controller.getUiProxy().getWindows()));
			assertEquals(1, menuItems(first, "Window").size());
		} finally {
			SwingUtilities.invokeAndWait(new Hide(first));
		}
	}

	/**
	 * Job 8: an uncaught exception on the event thread reaches the reporter installed at start, and
	 * the bug report is a zip next to the log with the log in it; its path goes to the clipboard
	 * and the "Internal Error" dialog shows it.
	 */
	@Test(timeout = 60000)
	public void internalErrorReport() throws Exception {
		final Recorder recorder = new Recorder();
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Preconditions.setReporter(recorder);
		ExceptionHandler.install();
		try {
			SwingUtilities.invokeLater(new Thrower());
			SwingUtilities.invokeAndWait(new Hide(null));
			assertEquals("Fatal exception occurred: thrown on purpose", recorder.reported);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
		final File dir = folder.newFolder("crash");
		final BugReportLog log = BugReportLog.create(dir);
		log.logLine("before the error");
		final DialogDriver driver = new DialogDriver(new String[] { "Internal Error", "OK" });
		log.reportBug("Internal Error", "An internal error has been detected!", "Please send it.", "Thanks!",
				"support@vendor.example", FrameTracker.INSTANCE.getRoot());
		final String shown = driver.finish().toString();
		final String path = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		assertTrue(path, new File(path).getName().matches("bug-\\d{14}\\.zip"));
		assertEquals(dir, new File(path).getParentFile());
		assertTrue(shown, shown.indexOf(path) >= 0);
		final ZipFile zip = new ZipFile(path);
		try {
			final String text = new String(zip.getInputStream(zip.getEntry("bug.txt")).readAllBytes(), "UTF-8");
			assertTrue(text, text.indexOf("before the error") >= 0);
		} finally {
			zip.close();
		}
	}

	/** The controller as AppStarter makes it for a home folder with the free edition's license file. */
	static ComparisonController controller(File home) throws IOException {
		write(new File(home, "license"), "");
		final ProductLicense license = new ProductLicense();
		license.setDirectory(home);
		return new ComparisonController(license, license.loadLicense());
	}

	static DirectoryCompareFrame openWindow(ComparisonController controller) throws Exception {
		final Open open = new Open(controller);
		SwingUtilities.invokeAndWait(open);
		return open.frame;
	}

	/** The items of a menu of the window's menu bar, after the menu was opened. */
	static List menuItems(javax.swing.JFrame frame, String menuName) throws Exception {
		final MenuReader reader = new MenuReader(frame.getJMenuBar(), menuName);
		SwingUtilities.invokeAndWait(reader);
		assertTrue("no menu " + menuName, reader.items != null);
		return reader.items;
	}

	static JMenuItem item(javax.swing.JFrame frame, String menuName, String text) throws Exception {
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
			SwingUtilities.invokeAndWait(new Press(item, null));
		} else {
			SwingUtilities.invokeLater(new Press(item, null));
		}
	}

	static void write(File file, String text) throws IOException {
		final FileWriter writer = new FileWriter(file);
		try {
			writer.write(text);
		} finally {
			writer.close();
		}
	}

	static String read(File file) throws IOException {
		return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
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
					SwingUtilities.invokeLater(new Press(null, null));
					return;
				}
				texts.add(finder.text.toString());
				SwingUtilities.invokeLater(new Press(finder.found, steps[i + 1]));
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
			final Component target = button == null ? window : find(window, button);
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

	private static final class Press implements Runnable {
		private final Component target;
		private final String button;

		Press(Component target, String button) {
			this.target = target;
			this.button = button;
		}

		public void run() {
			final Component found = target == null || button == null ? null : find((Container) target, button);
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
	private static Component find(Container container, String text) {
		final Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i].isShowing() && (children[i] instanceof JFileChooser ? text.startsWith("file:")
					: children[i] instanceof AbstractButton && text.equals(((AbstractButton) children[i]).getText()))) {
				return children[i];
			}
			final Component found = children[i] instanceof Container && !(children[i] instanceof JFileChooser)
					? find((Container) children[i], text) : null;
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

	/** Hides a window; with none, it only waits for the events queued before it. */
	static final class Hide implements Runnable {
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

	private static final class Thrower implements Runnable {
		public void run() {
			throw new IllegalStateException("thrown on purpose");
		}
	}

	private static final class Recorder implements LoggerCore {
		volatile String reported;

		public void warn(String message, Throwable error) {
			error(message, error);
		}

		public void error(String message, Throwable error) {
			reported = message + ": " + error.getMessage();
		}
	}
}
