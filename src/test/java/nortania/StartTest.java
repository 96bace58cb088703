package nortania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Start, the windows and the internal error report.
 */
public final class StartTest {
	@ClassRule
	public static final TemporaryFolder HOME = new TemporaryFolder();
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void setHome() throws IOException {
		TestSupport.setHomeOnce(HOME);
	}

	/** The arguments NortaNia accepts and the ones it refuses with the usage. */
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
	 * As a user starts the program: NortaNia.main with a new home folder holding the free
	 * edition's empty license file opens the first window. The program takes the folder five
	 * levels above its class folder for its own, so it is loaded, in a class loader of its own,
	 * through a link that deep. The window is hidden, not closed: closing the last window ends the
	 * program.
	 */
	@Test(timeout = 60000)
	public void mainOpensTheFirstWindow() throws Exception {
		final File home = TestSupport.write(new File(HOME.getRoot(), "start/license"), "").getParentFile();
		final File classes = new File(AppStarter.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		final File link = new File(HOME.getRoot(), "a/b/c/d/classes");
		link.getParentFile().mkdirs();
		Files.createSymbolicLink(link.toPath(), classes.toPath());
		final String[] path = System.getProperty("java.class.path").split(File.pathSeparator);
		final URL[] urls = new URL[path.length];
		for (int i = 0; i < path.length; i++) {
			urls[i] = (classes.equals(new File(path[i])) ? link : new File(path[i])).toURI().toURL();
		}
		final ClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader());
		// log4j finds its classes through the thread's loader.
		Thread.currentThread().setContextClassLoader(loader);
		System.setProperty("nortania.home", home.getPath());
		try {
			loader.loadClass("NortaNia").getMethod("main", new Class[] { String[].class }).invoke(null,
					new Object[] { new String[0] });
		} finally {
			System.getProperties().remove("nortania.home");
		}
		assertTrue(new File(home, "nortania.properties").isFile());
		final Window[] windows = Window.getWindows();
		Window first = null;
		for (int i = 0; i < windows.length; i++) {
			first = windows[i] instanceof JFrame && windows[i].isShowing() ? windows[i] : first;
		}
		assertTrue("no first window", first != null);
		TestSupport.hide(first);
	}

	/**
	 * As AppStarter does it: nortania.home relocates the home folder, nortania.properties is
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
		final String copied = TestSupport.read(new File(home, "nortania.properties"));
		assertTrue(copied, copied.indexOf("#nortania.licenseServer=http://localhost:8471/") >= 0);
		TestSupport.write(new File(home, "nortania.properties"), "nortania.test.entry=set\nnortania.home=/elsewhere\n");
		loader.copyResourceIfMissing("/nortania.properties");
		final String home0 = System.getProperty("nortania.home");
		loader.loadProperties();
		assertEquals("set", System.getProperty("nortania.test.entry"));
		assertEquals(home0, System.getProperty("nortania.home"));
		System.getProperties().remove("nortania.test.entry");
	}

	/**
	 * The Window menu lists the open windows and brings one to front; Close (file-close)
	 * closes one window and the group keeps the other. The last window is hidden only: closing it
	 * ends the program.
	 */
	@Test(timeout = 60000)
	public void windowMenuAndClose() throws Exception {
		final ComparisonController controller = TestSupport.controller(folder.newFolder("h"));
		final DirectoryCompareFrame first = TestSupport.openWindow(controller);
		final DirectoryCompareFrame second = TestSupport.openWindow(controller);
		try {
			assertEquals(2, controller.getUiProxy().getWindows().size());
			final List items = TestSupport.menuItems(first, "Window");
			assertEquals(2, items.size());
			assertEquals(second.getTitle(), ((JMenuItem) items.get(1)).getText());
			TestSupport.click((JMenuItem) items.get(1), true);
			TestSupport.click(TestSupport.item(second, "File", "Close"), true);
			assertFalse(second.isDisplayable());
			assertEquals(Collections.singletonList(first), new ArrayList(controller.getUiProxy().getWindows()));
			assertEquals(1, TestSupport.menuItems(first, "Window").size());
		} finally {
			TestSupport.hide(first);
		}
	}

	/**
	 * An uncaught exception on the event thread reaches the reporter installed at start, and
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
			TestSupport.hide(null);
			assertEquals("Fatal exception occurred: thrown on purpose", recorder.reported);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
		final File dir = folder.newFolder("crash");
		final BugReportLog log = BugReportLog.create(dir);
		log.logLine("before the error");
		final TestSupport.DialogDriver driver = new TestSupport.DialogDriver(new String[] { "Internal Error", "OK" });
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
