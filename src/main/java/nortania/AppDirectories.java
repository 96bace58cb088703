package nortania;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.ParseException;

/**
 * Resolves the application directories in a cross-platform way.
 *
 */
public final class AppDirectories {
    private final File appRoot;
    private final File defaultDir;
    private final File homeDir;
    private final File configDir;

    /**
     * Determines the application root from the location this class was
     * loaded from.
     *
     * @return the application root. Never {@code null}.
     */
    public static File getAppRoot() {
        // Fails hard if the class was not loaded from a file URL.
        final File source = findClassSource();
        if (source == null) {
            throw new InternalError("Can't determine class source.");
        }

        File appRoot;
        // A jar inside a "lib" directory means the parent of lib is the root; any other jar's own
        // directory is the root. A class directory is assumed to lie five levels below the root.
        if (source.isFile()) {
            // We are started from a JAR file.
            final File libDir = source.getParentFile();
            if (libDir == null) {
                throw new InternalError("Can't determine parent file.");
            }

            if ("lib".equalsIgnoreCase(libDir.getName())) {
                appRoot = libDir.getParentFile();
            } else {
                appRoot = libDir;
            }
        } else {
            // We are started from a class directory.
            appRoot = source.getParentFile().getParentFile()
                    .getParentFile().getParentFile().getParentFile();
        }

        if (appRoot == null) {
            throw new InternalError("Can't determine appRoot.");
        }

        return appRoot;
    }

    /**
     * Creates a new instance for the given directories.
     *
     * @param appRoot the application root.
     * @param defaultDir the directory containing the default config.
     * @param homeDir the user home where to store configuration files.
     * @param configDir the configuration directory.
     * @return the instance. Never {@code null}.
     */
    public static AppDirectories of(
            File appRoot, File defaultDir,
            File homeDir, File configDir) {
        return new AppDirectories(appRoot, defaultDir, homeDir, configDir);
    }

    /**
     * Resolves the directories for the given product.
     *
     * @param productKey the key of the "{productKey}.home" system
     * property, also used for the directory ~/.{productKey}.
     * @param vendor the directory name used below the Windows
     * application data directory and the Mac preferences.
     * @param subdirectory the name of the directory below the user's
     * base directory.
     * @return the instance. Never {@code null}.
     */
    public static AppDirectories forProduct(
            String productKey, String vendor, String subdirectory) {
        // Example with productKey "foo", vendor "bar", subdirectory "x": Windows gives
        // %APPDATA%/examplevendor/bar/x, Mac gives ~/Library/Preferences/bar/x, and other systems
        // give ~/.foo/x.
        final File appRoot = getAppRoot();
        final File defaultDir = new File(appRoot, "default");

        // Base directory without the subdirectory.
        final File userConfigBaseHome;
        if (OsCheck.isWindows()) {
            // APPDATA is read only when JavaVersion.isJava5() holds; otherwise the ~/.productKey
            // fallback applies.
            String appData = JavaVersion.isJava5()
                    ? System.getenv("APPDATA") : null;
            if (appData != null) {
                File appDataDir = new File(appData);
                // A relative or missing APPDATA directory falls back to ~/.productKey.
                if (appDataDir.isAbsolute() && appDataDir.isDirectory()) {
                    userConfigBaseHome = new File(appDataDir,
                            "examplevendor/" + vendor);
                } else {
                    userConfigBaseHome = new File(
                            System.getProperty("user.home"),
                            "." + productKey);
                }
            } else {
                userConfigBaseHome = new File(System.getProperty("user.home"),
                        "." + productKey);
            }
        } else if (OsCheck.isMac()) {
            userConfigBaseHome = new File(
                    System.getProperty("user.home"),
                    "Library/Preferences/" + vendor);
        } else {
            userConfigBaseHome = new File(System.getProperty("user.home"),
                    "." + productKey);
        }

        // Default home: the subdirectory below the base directory.
        final File configDir = new File(userConfigBaseHome, subdirectory);
        // A "{productKey}.home" system property, once expanded, wins over the computed directory.
        final File actualHomeDir = resolveHomeOverride(productKey);
        final File homeDir;
        if (actualHomeDir != null) {
            homeDir = actualHomeDir;
        } else {
            // No override, publish our dir in the system property.
            homeDir = configDir;
            // Published so that later readers of the property see the same directory.
            System.setProperty(productKey + ".home",
                    homeDir.getAbsolutePath());
        }

        // If nothing was specified explicitly, the configuration
        // directory is the parent of the home directory.
        final File actualConfigDir = homeDir.equals(configDir)
                ? homeDir.getParentFile()
                : homeDir;
        // Without an override, the config dir is the parent of home, e.g. ~/.foo for ~/.foo/x.
        // With a different override, config and home are the same directory. An override equal to
        // the computed directory behaves like no override.
        return new AppDirectories(appRoot, defaultDir, homeDir, actualConfigDir);
    }

    /**
     * Returns null when the property is absent or cannot be expanded, so the caller falls back to
     * the computed directory.
     */
    private static File resolveHomeOverride(String productKey) {
        final String productHome
                = System.getProperty(productKey + ".home", null);
        if (productHome == null) {
            return null;
        }

        // As a side effect, "{productKey}.installation" is set as a system property.
        final File appRoot = getAppRoot();
        try {
            // Make the installation directory available for expanding
            // the home property.
            System.getProperties().put(productKey + ".installation",
                    appRoot.getAbsolutePath());
            // Expansion can refer to any system property, including the installation directory
            // that was just set.
            String expandedAppHome = PathExpander.expand(
                    productHome, PathExpander.toMap(System.getProperties()));
            return new File(expandedAppHome);
        } catch (ParseException e) {
            // An unparsable value is ignored, and the caller does not publish its own directory in
            // this case.
            return null;
        }
    }

    private AppDirectories(
            File appRoot, File defaultDir, File homeDir, File configDir) {
        this.appRoot = appRoot;
        this.defaultDir = defaultDir;
        this.homeDir = homeDir;
        this.configDir = configDir;
    }

    /**
     * @return the application root directory.
     */
    public File getRootDir() {
        return appRoot;
    }

    /**
     * @return the directory with the default configuration files from
     * the installation, usually {rootdir}/default.
     */
    public File getDefaultDir() {
        return defaultDir;
    }

    /**
     * @return the directory that contains the user's configuration.
     */
    public File getHomeDir() {
        return homeDir;
    }

    /**
     * @return the directory that contains configuration files. Unless
     * the home directory was overridden, this is the parent of
     * {@link #getHomeDir()}.
     */
    public File getConfigDir() {
        return configDir;
    }

    /**
     * Finds the jar file or class directory this class was loaded from.
     *
     * @return the file, or {@code null} if the class was not loaded
     * from a file.
     */
    private static File findClassSource() {
        final Class clazz = AppDirectories.class;
        final URL codeSourceUrl
                = clazz.getProtectionDomain().getCodeSource()
                .getLocation();
        try {
            // Any protocol other than "file" yields null, which getAppRoot turns into an
            // InternalError.
            if (!Objects.equals(codeSourceUrl.getProtocol(), "file")) {
                return null;
            }
            // Decoding turns escapes such as %20 back into plain characters. UTF-8 is a charset
            // every Java platform must support, so the catch is not expected to run.
            final String fileAsString
                    = URLDecoder.decode(codeSourceUrl.getFile(), "UTF-8");
            return new File(fileAsString);
        } catch (UnsupportedEncodingException e) {
            throw new DialogException(e);
        }
    }
}
