package nortania;

/**
 * Column showing the file name of a row.
 */
final class FileNameRenderer extends AbstractComparator {

    public FileNameRenderer() {
        super("File");
    }

    /**
     * The row must be a ModifiedDateEntry whose diff file is a FileEntry. Otherwise the casts
     * throw.
     */
    protected final String formatValue(Object row) {
        ChangeEvent2 diff = ((ModifiedDateEntry) row).getDiff();
        return FileNames.nameOf((FileEntry) diff.getFile());
    }
}
