/*
 * Gives callers a file chooser whose implementation depends on the platform default from OsCheck,
 * which the useJFileChooser system property can override. The static factories return either a
 * Swing-backed chooser or a panel subclass. The first factory passes no accessory. showDialog
 * builds a fresh chooser through createChooser and configures it with the stored title, root
 * filter, selection handler and listener, plus an optional starting location. It then shows the
 * chooser modally and returns the result, or null when the dialog is not confirmed.
 */
package nortania;

import java.io.File;

/**
 * File chooser which, depending on the platform and the useJFileChooser
 * system property, is backed by one of two implementations.
 */
public abstract class AbstractFileChooser2 implements FileChooser {

    private final FileItem filter;
    private final RootFilter options;
    private final StringMapper accessory;
    private final String title;

    protected abstract DirectoryBrowserPage createChooser();

    public static FileChooser createFileChooser(FileItem filter, RootFilter options, String title) {
        if (usesSwingChooser())
            return SwingChooserFactory.create(title, filter, options);
        return new PlainFactoryPanel(filter, options, null, title);
    }

    public static FileChooser createFileChooser(FileItem filter, RootFilter options,
        StringMapper accessory, String title) {
        if (usesSwingChooser())
            return SwingChooserFactory.create(title, filter, options, accessory);
        return new FilteredFactoryPanel(filter, options, accessory, title);
    }

    public static boolean usesSwingChooser() {
        boolean foundation25style = OsCheck.isSwingDefault();
        String option = System.getProperty("useJFileChooser", null);
        // Only "true" or "false" override the platform default; an unset property or any other
        // value, such as "yes", keeps what OsCheck reports.
        if (KeyStrokes.equal(option, "true"))
            foundation25style = true;
        else if (KeyStrokes.equal(option, "false"))
            foundation25style = false;
        return foundation25style;
    }

    AbstractFileChooser2(FileItem filter, RootFilter options, StringMapper accessory,
        String title) {
        this.filter = filter;
        this.options = options;
        this.accessory = accessory;
        this.title = title;
    }

    /**
     * Returns null when the dialog is not confirmed. Otherwise it returns the chosen file.
     */
    public final File showDialog(AppContext kernel, File selectedFile) {
        DirectoryBrowserPage chooser = createChooser();
        if (title != null)
            chooser.setTitle(title);
        chooser.setRootFilter(options);
        // The chooser is refreshed and given a selection handler only when a filter was supplied.
        if (filter != null) {
            chooser.refresh();
            chooser.setSelectionHandler(filter);
        }
        chooser.setListener(accessory);
        // A directory becomes the starting folder; any other file is preselected instead.
        if (selectedFile != null) {
            if (selectedFile.isDirectory())
                chooser.setDirectory(selectedFile);
            else
                chooser.selectFile(selectedFile);
        }
        chooser.setConfig(kernel);
        try {
            if (!Dialogs.showChooser(chooser, kernel))
                return null;
        }
        finally {
            // The context is cleared in finally, so the chooser keeps no reference to it after the
            // dialog returns or throws.
            chooser.setConfig(null);
        }
        return chooser.getDirectory();
    }
}
