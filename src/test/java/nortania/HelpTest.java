package nortania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.UpdateServer;

/**
 * The Help menu of a window opened as the program opens its first one: License Information,
 * About and the check for a new version against the update stand-in.
 */
public final class HelpTest {
	private static final String CHECK = "Check for New Version";
	private static final String OLDER = "entries=a,b\na.version=4.0.1\na.date=2024-03-18\na.url=http://localhost/\n"
			+ "b.version=3.9.0\nb.date=2023-10-01\nb.url=http://localhost/\n";
	private static final String NEWER = "entries=c\nc.type=version\nc.version=4.1.0\nc.date=2024-06-03\n"
			+ "c.url=http://localhost/\nc.description=Faster compares.\n";

	@ClassRule
	public static final TemporaryFolder HOME = new TemporaryFolder();
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private ComparisonController controller;
	private DirectoryCompareFrame frame;

	@BeforeClass
	public static void setHome() throws IOException {
		TestSupport.setHomeOnce(HOME);
	}

	@Before
	public void setUp() throws Exception {
		controller = TestSupport.controller(folder.newFolder("h"));
		frame = TestSupport.openWindow(controller);
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.hide(frame);
	}

	/** The licensee and edition of the free edition, the agreement tab and Register. */
	@Test(timeout = 60000)
	public void licenseInformation() throws Exception {
		final String texts = help("License Information", new String[] { "License Information", null });
		assertTrue(texts, texts.indexOf("tab:Licensee/License Details|tab:License Agreement|") >= 0);
		assertTrue(texts, texts.indexOf("Program Version|Foundation|") >= 0);
		assertTrue(texts, texts.indexOf("[Register]") >= 0);
		assertTrue(texts, texts.indexOf("NortaNia License Agreement") >= 0);
	}

	/** Version and build day, the same in every time zone. */
	@Test(timeout = 60000)
	public void about() throws Exception {
		final String texts = help("About NortaNia", new String[] { "About NortaNia", "Close" });
		final String date = controller.getSettings().getDateFormat().getDateFormat()
				.format(new GregorianCalendar(2024, Calendar.MARCH, 18).getTime());
		assertTrue(texts, texts.indexOf("About NortaNia 4.0.1 (built on " + date + ")") >= 0);
	}

	/**
	 * By hand: an older or equal version list gives "No newer version found."; a newer one
	 * is offered with "Open in Browser" and, as automatic checks are off, the box to turn them on.
	 */
	@Test(timeout = 120000)
	public void checkForNewVersion() throws Exception {
		final File list = folder.newFile("versions.properties");
		final UpdateServer server = start(list);
		try {
			TestSupport.write(list, OLDER);
			String texts = help(CHECK, new String[] { CHECK, "OK" });
			assertTrue(texts, texts.indexOf("No newer version found.") >= 0);
			TestSupport.write(list, NEWER);
			controller.getSettings().getUpdateCheck().setAutoCheck(false);
			texts = help(CHECK, new String[] { CHECK, "Close" });
			assertTrue(texts, texts.indexOf("Download version 4.1.0") >= 0);
			assertTrue(texts, texts.indexOf("Faster compares.") >= 0);
			assertTrue(texts, texts.indexOf("[Open in Browser]|") >= 0);
			assertTrue(texts, texts.indexOf("[Automatically check for new program version]") >= 0);
			// The ticked box is read once the dialog has returned.
			for (int i = 0; i < 100 && !controller.getSettings().getUpdateCheck().isAutoCheck(); i++) {
				Thread.sleep(50);
			}
			assertTrue(controller.getSettings().getUpdateCheck().isAutoCheck());
		} finally {
			server.stop();
			System.getProperties().remove(UpdateService.SERVER_PROPERTY);
		}
	}

	/**
	 * Automatic as the first window starts it: when due, a newer version is offered;
	 * afterwards the check is not due again for a while.
	 */
	@Test(timeout = 60000)
	public void automaticCheck() throws Exception {
		final File list = folder.newFile("versions.properties");
		TestSupport.write(list, NEWER);
		final UpdateServer server = start(list);
		try {
			final UpdateCheckSettings settings = controller.getSettings().getUpdateCheck();
			final TestSupport.DialogDriver driver = new TestSupport.DialogDriver(new String[] { CHECK, "Close" });
			ReleaseInfo2.getInstance().getUpdateChecker().checkForUpdates(settings, null, false, frame.getSessionTracker(),
					new ThreadStarter(frame), false);
			final String texts = driver.finish().toString();
			assertTrue(texts, texts.indexOf("Download version 4.1.0") >= 0);
			assertFalse(texts, texts.indexOf("Automatically check") >= 0);
			assertNotNull(settings.getLastCheck());
			assertTrue(settings.getNextCheck().getTime() > System.currentTimeMillis() + 86400000L);
			final Counter counter = new Counter();
			ReleaseInfo2.getInstance().getUpdateChecker().checkForUpdates(settings, null, false, frame.getSessionTracker(),
					counter, false);
			assertEquals(0, counter.count);
		} finally {
			server.stop();
			System.getProperties().remove(UpdateService.SERVER_PROPERTY);
		}
	}

	/** The automatic check is due once the chosen frequency's interval has passed. */
	@Test(timeout = 60000)
	public void automaticCheckFollowsFrequency() throws Exception {
		final UpdateCheckSettings settings = controller.getSettings().getUpdateCheck();
		settings.setAutoCheck(true);
		settings.setNextCheck(null);
		assertTrue(isDue(settings, Dates.DAILY, 2));
		assertFalse(isDue(settings, Dates.WEEKLY, 2));
		assertTrue(isDue(settings, Dates.WEEKLY, 10));
		assertFalse(isDue(settings, Dates.MONTHLY, 10));
	}

	/** Whether an automatic check starts with the frequency and the last check some days ago. */
	private boolean isDue(UpdateCheckSettings settings, Dates frequency, int daysAgo) {
		settings.setFrequency(frequency);
		settings.setLastCheck(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
		final Counter counter = new Counter();
		ReleaseInfo2.getInstance().getUpdateChecker().checkForUpdates(settings, null, false, frame.getSessionTracker(),
				counter, false);
		return counter.count == 1;
	}

	/** Clicks the Help menu item and answers the dialogs; returns their texts. */
	private String help(String item, String[] steps) throws Exception {
		final JMenuItem menuItem = TestSupport.item(frame, "Help", item);
		final TestSupport.DialogDriver driver = new TestSupport.DialogDriver(steps);
		TestSupport.click(menuItem, false);
		return driver.finish().toString();
	}

	private static UpdateServer start(File list) throws IOException {
		final int port = TestSupport.freePort();
		final UpdateServer server = new UpdateServer(port, list);
		server.start();
		System.setProperty(UpdateService.SERVER_PROPERTY, "http://localhost:" + port + "/");
		return server;
	}

	private static final class Counter implements Callback {
		int count;

		public void accept(ErrorHandler errorHandler) {
			count++;
		}
	}
}
