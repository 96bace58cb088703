package nortania;

/**
 * File chooser panel backed by the plain browser page.
 *
 */
final class PlainFactoryPanel extends AbstractFileChooser2 {

    /**
     * Creates a new panel; the alternative filter is not used.
     */
    PlainFactoryPanel(FileItem selectionHandler, RootFilter filter, StringMapper alternativeFilter,
            String fileKindName) {
        // The alternative filter is dropped; the superclass always receives null here.
        super(selectionHandler, filter, null, fileKindName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DirectoryBrowserPage createChooser() {
        // Returns the plain browser page on each call.
        return DirectoryBrowserPage.getBrowser();
    }

}
