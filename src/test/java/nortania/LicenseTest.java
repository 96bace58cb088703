package nortania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.LicenseServer;

/**
 * The license file rules, the setup wizard's license request and Help > Register.
 * No license key is made: the empty file is the free edition the wizard itself writes.
 */
public final class LicenseTest {
	private static final String ACCEPT = "I understand and agree to all terms and conditions of this agreement";
	private static final String SETUP = "NortaNia Setup";

	@ClassRule
	public static final TemporaryFolder HOME = new TemporaryFolder();
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void setHome() throws IOException {
		TestSupport.setHomeOnce(HOME);
	}

	/**
	 * A missing file starts the wizard; an empty one is the Foundation edition and goes straight
	 * to the window; a malformed one starts the wizard, reads as unusable and is moved aside.
	 */
	@Test
	public void licenseFileRules() throws IOException {
		final ProductLicense license = new ProductLicense();
		license.setDirectory(folder.getRoot());
		final File file = license.getLicenseFile();
		assertTrue(license.isLicenseInvalid());
		assertNull(license.loadLicense());
		TestSupport.write(file, "");
		assertFalse(license.isLicenseInvalid());
		assertNull(license.loadLicense());
		assertEquals("Foundation", license.getLicense().getEditionName(true));
		assertTrue(file.isFile());
		TestSupport.write(file, "Name=Somebody\nLicense=AAAA-BBBB\n");
		assertTrue(license.isLicenseInvalid());
		try {
			license.readLicense(file);
			fail("a malformed file was read");
		} catch (LicenseException expected) {
		}
		final LicenseResult result = license.loadLicense();
		assertFalse(result.isValid());
		assertTrue(result.isOk());
		assertFalse(file.exists());
		assertTrue(new File(file.getPath() + ".bak").isFile());
	}

	/**
	 * The license request against the license server stand-in, which refuses: its text is shown, the wizard
	 * stays open and closing it gives up (the program then exits with 1). No license file is made.
	 */
	@Test(timeout = 120000)
	public void wizardShowsTheServersRefusal() throws Exception {
		final int port = TestSupport.freePort();
		final LicenseServer server = new LicenseServer(port);
		server.start();
		System.setProperty(ProductInfo.SERVER_PROPERTY, "http://localhost:" + port + "/");
		try {
			final TestSupport.DialogDriver driver = new TestSupport.DialogDriver(new String[] { SETUP, ACCEPT, SETUP, "Next >",
					SETUP, "Finish", "License", "OK", SETUP, "Close" });
			final File home = folder.newFolder("home");
			assertFalse(runWizard(home));
			final String texts = driver.finish().toString();
			assertTrue(texts, texts.indexOf(LicenseServer.REFUSAL) >= 0);
			assertTrue(texts, texts.indexOf("http://localhost:" + port + "/evaluate.html") >= 0);
			assertFalse(new File(home, "license").exists());
		} finally {
			server.stop();
			System.getProperties().remove(ProductInfo.SERVER_PROPERTY);
		}
	}

	/**
	 * The license request without a server: "License Request Failed" offers Retry and, from the second failure
	 * on, "Use Foundation Edition", which writes the empty license file and finishes the wizard.
	 */
	@Test(timeout = 120000)
	public void failedRequestOffersFoundationEdition() throws Exception {
		System.setProperty(ProductInfo.SERVER_PROPERTY, "http://localhost:" + TestSupport.freePort() + "/");
		try {
			final TestSupport.DialogDriver driver = new TestSupport.DialogDriver(new String[] { SETUP, ACCEPT, SETUP, "Next >",
					SETUP, "Finish", "License Request Failed", "Retry", "License Request Failed", "Use Foundation Edition" });
			final File home = folder.newFolder("home");
			assertTrue(runWizard(home));
			final List texts = driver.finish();
			assertTrue(texts.get(3).toString(), ((String) texts.get(3)).indexOf("[Use Foundation Edition]") < 0);
			assertTrue(texts.get(4).toString(), ((String) texts.get(4)).indexOf("[Use Foundation Edition]") >= 0);
			assertEquals("", TestSupport.read(new File(home, "license")));
			final ProductLicense license = new ProductLicense();
			license.setDirectory(home);
			assertFalse(license.isLicenseInvalid());
		} finally {
			System.getProperties().remove(ProductInfo.SERVER_PROPERTY);
		}
	}

	/**
	 * Help > Register with a file that is no license gives "Invalid License File" and
	 * installs nothing.
	 */
	@Test(timeout = 60000)
	public void registerRefusesAnInvalidFile() throws Exception {
		final File home = folder.newFolder("h");
		final DirectoryCompareFrame frame = TestSupport.openWindow(TestSupport.controller(home));
		final File chosen = folder.newFile("mail.license");
		TestSupport.write(chosen, "not a license\n");
		System.setProperty("useJFileChooser", "true");
		try {
			final TestSupport.DialogDriver driver = new TestSupport.DialogDriver(new String[] { "Register License File",
					"file:" + chosen.getPath(), "Invalid License File", "OK" });
			TestSupport.click(TestSupport.item(frame, "Help", "Register"), false);
			final String texts = driver.finish().toString();
			assertTrue(texts, texts.indexOf("The specified file is no valid NortaNia license file.") >= 0);
			assertEquals("", TestSupport.read(new File(home, "license")));
		} finally {
			System.getProperties().remove("useJFileChooser");
			TestSupport.hide(frame);
		}
	}

	/** Builds and shows the wizard the way AppStarter does when the license is invalid. */
	private static boolean runWizard(File home) {
		final ProductLicense license = new ProductLicense();
		license.setDirectory(home);
		final DialogModel model = new DialogModel();
		final AppStarter starter = new AppStarter(CommandLine.parse(new String[0]));
		final SetupWizard wizard = (SetupWizard) EdtUtils.runOnEdt(new PanelFactory(starter, model, license,
				AppDirectories.of(home, home, home, home)));
		return DialogHelper.showWizard(wizard, model);
	}
}
