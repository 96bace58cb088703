/*
 * Starts the application. It resolves the per-user home directory and lets the properties loader
 * relocate it. On a first run it creates that directory and migrates settings and license files
 * from older locations. It then loads properties, points temp files and license storage at the
 * home directory, and installs the look and feel, window icons and logging. Prerelease builds show
 * a message and exit, and an invalid license leads to a setup wizard that must end with a valid
 * license. A ComparisonController built from the license storage and loaded license is then
 * registered for macOS application events on a Mac and handed to an ActionDispatcher on the event
 * thread.
 */
package nortania;

import com.jidesoft.plaf.vsnet.VsnetLookAndFeelExtension;
import com.jidesoft.plaf.xerto.XertoMetalUtils;
import com.syntevo.sc.application.macosx.ScMacOsXApplicationEventManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

public final class AppStarter extends LookAndFeelInstaller {
    /**
     * Command line given at construction; other classes read it only through the static
     * getApplication accessor.
     */
    private final CommandLine application;

    public AppStarter(CommandLine application) {
        super("nortania");
        this.application = (CommandLine)Preconditions.checkNotNull(application);
    }

    public final void start() {
        try {
            // Default directories come from the app name, a display name and the major version.
            // The loader gets the nortania.properties file in that default home and the key formed
            // from the app name plus ".home". The directories that relocate returns are the ones
            // used from here on.
            AppDirectories directories = AppDirectories.forProduct(this.getAppName(), "NortaNia", ReleaseInfo2.getMajorVersion());
            PropertiesLoader loader = new PropertiesLoader(new File(directories.getHomeDir(), "nortania.properties"), new StringBuffer().append(this.getAppName()).append(".home").toString());
            AppDirectories relocated = loader.relocate(directories);
            LicenseManager storage = new ProductLicense();
            File homeDir = relocated.getHomeDir();
            // A missing home directory marks a first run, so it is created and older settings are
            // migrated into it. If it cannot be created, the process exits with status -1 before
            // anything is written.
            if(!homeDir.isDirectory()) {
                if(!homeDir.mkdirs()) {
                    System.err.println(new StringBuffer().append("Could not find or create directory \"").append(homeDir.getAbsolutePath()).append("\"!").toString());
                    System.exit(-1);
                } 
                this.migrateSettings(relocated, homeDir, storage);
            } 
            // The bundled properties are copied before loading, so a fresh home has a file to
            // load.
            loader.copyResourceIfMissing("/nortania.properties");
            loader.loadProperties();
            // Temp files and license storage both follow the relocated home. This must happen
            // before configureLogging, which resolves log4j.properties and the crash directory
            // through TempFileManager.
            TempFileManager.setBaseDirectory(homeDir);
            storage.setDirectory(homeDir);
            EdtUtils.runOnEdt(new ShowDialogTask());
            this.initLookAndFeel();
            UIDefaults lookAndFeelDefaults = UIManager.getLookAndFeelDefaults();
            // These defaults are added to the table of the look and feel installed just above, so
            // they must come after initLookAndFeel.
            XertoMetalUtils.initComponentDefaults(lookAndFeelDefaults);
            VsnetLookAndFeelExtension.initClassDefaults(lookAndFeelDefaults);
            Dialogs.setWindowIcon(FileCompareIcons.getAppIcon().getImage());
            Dialogs.setWindowIcons(FileCompareIcons.getAppImages());
            Dialogs.setDefaultIcon(FileCompareIcons.getDefaultIcon());
            this.configureLogging();
            // Holder set to TRUE only when the setup wizard completed during this start; it later
            // triggers postponeReminder on the controller's settings.
            Flag sample = new Flag(null);
            if(ReleaseInfo2.getInstance().isPrerelease()) {
                SplashWindow.showSplash();
                DialogHelper.show(Dialogs.createMessage("Earyl Access Version Expired", "This early access version expired.", "Please download a new one or a release version from www.vendor.example/download/.", null, Messages.getCloseOptions()));
                System.exit(2);
            } 
            // An invalid license opens a setup wizard that is built on the event thread. The
            // process exits with status 1 if the wizard returns false or if the license is still
            // invalid after it closes.
            if(storage.isLicenseInvalid()) {
                SplashWindow.showSplash();
                DialogModel model = new DialogModel();
                SetupWizard wrapper;
                if(!DialogHelper.showWizard(wrapper = (SetupWizard)EdtUtils.runOnEdt(new PanelFactory(this, model, (ProductLicense)storage, relocated)), model)) {
                    System.exit(1);
                } 
                wrapper.reset();
                if(storage.isLicenseInvalid()) {
                    System.exit(1);
                } 
                sample.set(Boolean.TRUE);
            } 
            // The license is loaded only once the checks above have passed, and it is shared with
            // the controller together with its storage.
            License data = storage.loadLicense();
            ComparisonController controller = new ComparisonController(storage, data);
            if(OsCheck.isMac()) {
                ScMacOsXApplicationEventManager.registerMacOsXApplication(new MacApplicationHandler(this, controller));
            } 
            if(Boolean.TRUE.equals(sample.get())) {
                controller.getSettings().postponeReminder();
            } 
            EdtUtils.runOnEdt(new ActionDispatcher(this, controller));
        } finally {
            SplashWindow.showSplash();
        } 
    }

    /**
     * Deletes a log4j.properties that still holds the obsolete "{smartcvs.home}" placeholder and
     * replaces it with the bundled nortania.log4j.properties. A missing file is created the same
     * way. It then installs the error reporter with a log4j-backed sink, logs the version and
     * system details, and installs the exception handler last. Any Throwable is rethrown unchecked
     * through sneakyThrow.
     */
    private void configureLogging() {
        try {
            File propertiesFile = TempFileManager.resolveFile("log4j.properties");
            if(propertiesFile.isFile()) {
                BufferedReader reader = new BufferedReader(new FileReader(propertiesFile));
                boolean obsolete = false;
                try {
                    // Stops at the first line containing the placeholder; the reader is closed in
                    // finally either way.
                    for(String line = reader.readLine(); line != null; line = reader.readLine()) {
                        if(line.indexOf("{smartcvs.home}") >= 0) {
                            obsolete = true;
                            break;
                        } 
                    }
                } finally {
                    reader.close();
                } 
                if(obsolete) {
                    propertiesFile.delete();
                } 
            } 
            // Checked again so that a file deleted just above is also recreated.
            if(!propertiesFile.isFile()) {
                FileCopier.copy(this.getClass().getResource("/nortania.log4j.properties"), propertiesFile);
            } 
            // Installed before the nortania.system logger is requested below, since install
            // replaces the LoggerFactory delegate.
            ErrorReporter3.install(TempFileManager.getBaseDirectory(), "NortaNia", ReleaseInfo2.getInstance().getDescription(), "support@vendor.example", Log4jLoggerFactory.create(propertiesFile));
            CommandAction.setLogService(Operation.STANDARD);
            Logger2 logger = LoggerFactory.getLogger("nortania.system");
            logger.info(new StringBuffer().append("NortaNia version ").append(ReleaseInfo2.getInstance().getDescription()).toString());
            ExcludeFilter.dump(logger, LogDetails.SYSTEM);
            ExceptionHandler.install();
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so this throw only gives the method a statement that ends
            // the catch block.
            throw sneakyThrow(thrown);
        } 
    }

    /**
     * Runs only on a first run, right after the new home is created. It copies accelerators.xml
     * and settings.xml via copyIfMissing, then tries older locations in a platform order and stops
     * at the first one that is an existing directory. On macOS the order is "3" in the config dir,
     * then ~/.nortania/3, then ~/.nortania. On Windows it is ~/.nortania/3, then ".nortania" in
     * the config dir. Elsewhere it is ".nortania/3" beside the config dir, then ".nortania" in it.
     * An IOException silently ends the migration.
     */
    private void migrateSettings(AppDirectories newDirs, File targetDir, LicenseManager storage) {
        this.copyIfMissing("accelerators.xml", newDirs);
        this.copyIfMissing("settings.xml", newDirs);
        try {
            boolean migrated = false;
            File configDir = newDirs.getConfigDir();
            if(OsCheck.isMac()) {
                if(!copyLicenseFiles(new File(newDirs.getConfigDir(), "3"), targetDir, storage)) {
                    String userHome = System.getProperty("user.home");
                    migrated = copyLicenseFiles(new File(userHome, ".nortania/3"), targetDir, storage);
                    if(!migrated) {
                        migrated = copyLicenseFiles(new File(userHome, ".nortania"), targetDir, storage);
                    } 
                } 
            } else if(OsCheck.isWindows()) {
                String userHome = System.getProperty("user.home");
                migrated = copyLicenseFiles(new File(userHome, ".nortania/3"), targetDir, storage);
                if(!migrated) {
                    migrated = copyLicenseFiles(new File(newDirs.getConfigDir(), ".nortania"), targetDir, storage);
                } 
            } else {
                migrated = copyLicenseFiles(new File(configDir.getParent(), ".nortania/3"), targetDir, storage);
                if(!migrated) {
                    migrated = copyLicenseFiles(new File(newDirs.getConfigDir(), ".nortania"), targetDir, storage);
                } 
            } 
        } catch (IOException ignored) {
        } 
    }

    /**
     * Returns false only when oldDir is not a directory, so the caller can try the next location.
     * Otherwise it copies four XML files into targetDir. The license file is copied only if
     * storage reads it as a valid license; a LicenseException just skips it, while an IOException
     * from any copy propagates.
     */
    private static boolean copyLicenseFiles(File oldDir, File targetDir, LicenseManager storage) throws IOException {
        if(!oldDir.isDirectory()) {
            return false;
        } 
        FileCopier.copy(new File(oldDir, "accelerators.xml"), targetDir);
        FileCopier.copy(new File(oldDir, "history.xml"), targetDir);
        FileCopier.copy(new File(oldDir, "projects.xml"), targetDir);
        FileCopier.copy(new File(oldDir, "settings.xml"), targetDir);
        try {
            File publicLicenseFile = new File(oldDir, "license");
            License license = storage.readLicense(publicLicenseFile);
            if(license != null && license.isValid()) {
                FileCopier.copy(publicLicenseFile, targetDir);
            } 
        } catch (LicenseException ignored) {
        } 
        return true;
    }

    /**
     * Package-level access to the private command line.
     */
    static CommandLine getApplication(AppStarter starter) {
        return starter.application;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so at run time the original throwable is rethrown unchanged,
        // checked or not.
        throw (T) thrown;
    }
}
