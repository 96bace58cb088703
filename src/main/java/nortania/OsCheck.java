package nortania;

import java.util.Locale;

/**
 * Tells the operating system from the os.name system property.
 */
public final class OsCheck {

    private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH);

    private OsCheck() {
    }

    public static boolean isMac() {
        return OS_NAME.startsWith("mac");
    }

    public static boolean isMacOs() {
        return isMac();
    }

    public static boolean isWindows() {
        return OS_NAME.startsWith("windows");
    }

    /**
     * The Swing file chooser is the default everywhere except on Mac OS, whose native dialog is
     * used instead.
     */
    public static boolean isSwingDefault() {
        return !isMac();
    }

    /**
     * On Mac OS colors are painted through a color profile, so they are converted through an
     * image before they are compared or stored.
     */
    public static boolean requiresColorConversion() {
        return isMac();
    }
}
