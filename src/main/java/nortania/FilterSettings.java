/*
 * Holds the file-filtering options and persists them under fixed keys. The options are an ignore
 * pattern list, flags for quick compare, EOL inspection and line-based changes, and an optional
 * file-age threshold in days. Setters store values as given. getIgnoreList creates an empty
 * FilterPatterns the first time it finds none.
 */
package nortania;

/**
 * Collection of all settings concerning the filtering of files.
 */
public final class FilterSettings implements Persistable {

    /**
     * loadIgnoreList passes null as its fallback, so a missing key can reset this to null.
     * getIgnoreList then creates a new empty list.
     */
    private FilterPatterns ignoreList;
    private boolean quickCompare;
    /**
     * Only says whether the threshold applies. fileAgeThreshold keeps its value while this is
     * false.
     */
    private boolean useFileAgeThreshold;
    /**
     * Default of 365 days applies until the setter or readFrom replaces it.
     */
    private int fileAgeThreshold = 365;
    /**
     * These two flags start true, while quickCompare and useFileAgeThreshold start false.
     */
    private boolean inspectEOLForChangeOverview = true;
    private boolean evaluateLineBasedChanges = true;

    public final boolean isInspectEOLForChangeOverview() {
        return this.inspectEOLForChangeOverview;
    }

    public final void setInspectEOLForChangeOverview(final boolean inspectEOL) {
        this.inspectEOLForChangeOverview = inspectEOL;
    }

    /**
     * Returns the stored instance itself, so whatever it holds when writeTo runs is what gets
     * persisted.
     */
    public final FilterPatterns getIgnoreList() {
        if (this.ignoreList == null) {
            this.ignoreList = new FilterPatterns();
        }
        return this.ignoreList;
    }

    public final boolean isQuickCompare() {
        return this.quickCompare;
    }

    public final void setQuickCompare(final boolean doQuickCompare) {
        this.quickCompare = doQuickCompare;
    }

    public final boolean isUseFileAgeThreshold() {
        return this.useFileAgeThreshold;
    }

    public final void setUseFileAgeThreshold(final boolean useFileAgeee) {
        this.useFileAgeThreshold = useFileAgeee;
    }

    public final int getFileAgeThreshold() {
        return this.fileAgeThreshold;
    }

    /**
     * No range check: zero or negative day counts are stored as given.
     */
    public final void setFileAgeThreshold(final int ageThresholdInDays) {
        this.fileAgeThreshold = ageThresholdInDays;
    }

    public final boolean isEvaluateLineBasedChanges() {
        return this.evaluateLineBasedChanges;
    }

    public final void setEvaluateLineBasedChanges(final boolean evaluateLineChanges) {
        this.evaluateLineBasedChanges = evaluateLineChanges;
    }

    public final void loadIgnoreList(final PatternReader reader) throws PersistenceException {
        // Reads the "ignoreList" key, while writeTo and readFrom use the "filter" key.
        this.ignoreList = (FilterPatterns) reader.readPersistable("ignoreList", (Persistable)null);
    }

    public final void writeTo(final PreferenceSink xmlWriter) {
        // Writes the field directly, so if no list was ever created or loaded, null is passed.
        xmlWriter.putAccelerators("filter", this.ignoreList);
        xmlWriter.putBoolean("quickCompare", this.quickCompare);
        xmlWriter.putBoolean("useFileAgeThreshold", this.useFileAgeThreshold);
        xmlWriter.putInt("fileAgeThreshold", this.fileAgeThreshold);
        xmlWriter.putBoolean("inspectEOLForChangeOverview", this.inspectEOLForChangeOverview);
        xmlWriter.putBoolean("evaluateLineBasedChanges", this.evaluateLineBasedChanges);
    }

    public final void readFrom(final PatternReader reader) throws PersistenceException {
        // Each read falls back to the current value, so keys missing from stored settings keep
        // their defaults; key names must match writeTo.
        this.ignoreList = (FilterPatterns) reader.readPersistable("filter", this.ignoreList);
        this.quickCompare = reader.readBoolean("quickCompare", this.quickCompare);
        this.useFileAgeThreshold = reader.readBoolean("useFileAgeThreshold", this.useFileAgeThreshold);
        this.fileAgeThreshold = reader.readInt("fileAgeThreshold", this.fileAgeThreshold);
        this.inspectEOLForChangeOverview = reader.readBoolean("inspectEOLForChangeOverview", this.inspectEOLForChangeOverview);
        this.evaluateLineBasedChanges = reader.readBoolean("evaluateLineBasedChanges", this.evaluateLineBasedChanges);
    }
}
