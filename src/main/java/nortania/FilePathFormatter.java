package nortania;

import java.io.File;

/**
 * Shortens file paths for display.
 */
public final class FilePathFormatter {

    private static final int MAX_LENGTH = 60;

    private FilePathFormatter() {
    }

    /**
     * The absolute path with the user's home directory shown as "~", cut in the middle to at most
     * 60 characters. A null file gives "".
     */
    public static String abbreviatePath(File file) {
        if (file == null) {
            return "";
        }
        String path = file.getAbsolutePath();
        final String home = System.getProperty("user.home");
        if (home != null && home.length() > 0 && path.startsWith(home + File.separator)) {
            path = "~" + path.substring(home.length());
        }
        return StringUtils.abbreviate(path, MAX_LENGTH);
    }
}
