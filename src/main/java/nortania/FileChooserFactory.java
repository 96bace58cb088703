package nortania;

/**
 * Creates the chooser for picking a single file.
 */
public final class FileChooserFactory {

    private FileChooserFactory() {
    }

    /**
     * The filter and path filter may be null, which offers every file.
     */
    public static AbstractFileChooser2 create(FileItem filter, PathFilter pathFilter, String title) {
        return new PlainFactoryPanel(filter, pathFilter, null, title);
    }
}
