package nortania;

/**
 * File chooser panel backed by the folder browser page.
 *
 */
final class FilteredFactoryPanel extends AbstractFileChooser2 {

    /**
     * Creates a new panel with the given alternative filter.
     */
    FilteredFactoryPanel(FileItem selectionHandler, RootFilter filter, StringMapper alternativeFilter,
            String fileKindName) {
        // Unlike PlainFactoryPanel, the alternative filter is passed through.
        super(selectionHandler, filter, alternativeFilter, fileKindName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DirectoryBrowserPage createChooser() {
        // Returns the folder browser page on each call.
        return DirectoryBrowserPage.getFolderBrowser();
    }

}
