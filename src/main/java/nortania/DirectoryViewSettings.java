/*
 * Holds the options of the directory comparison view and persists them as named entries through
 * writeTo and readFrom. createSettings registers this class with a configuration builder next to a
 * directory compare entry. The show flags, pruning and recursion default to true, the preview
 * defaults to off and the divider location to 0, and readFrom keeps these defaults for any missing
 * key. The default profile settings are created lazily; when none were stored, they are rebuilt
 * with filters read from the same entry.
 */
package nortania;

/**
 * Directory view settings
 */
public final class DirectoryViewSettings implements Persistable {
    /**
     * Registers two named entries on a builder that uses the project store serializer:
     * DirectorySettings built from this class, and DirectoryCompareSettings from a
     * ComponentFactory. The builder itself is returned as the provider.
     */
    public static TwoMapProvider createSettings() {
        ConfigurationBuilder builder = new ConfigurationBuilder();
        builder.setSerializer(ProjectStore.createSerializer());
        builder.add("DirectorySettings", DirectoryViewSettings.class, new DefaultComponentFactory());
        builder.add("DirectoryCompareSettings", new ComponentFactory());
        return builder;
    }

    private boolean pruneEmptyDirectories = true;
    private boolean addRemoveEmptyDirectories = true;
    private boolean recursiveView = true;
    private boolean showUnchangedFiles = true;
    private boolean showLeftOnlyFiles = true;
    private boolean showRightOnlyFiles = true;
    private boolean showEolChangedFiles = true;
    /**
     * Toggled and read by ComparisonView; it stays off until it is set or read as true.
     */
    private boolean showPreview;
    private int previewSplitPaneDividerLocation;
    /**
     * Null until it is first requested or read; getDefaultProfileSettings fills it on demand.
     */
    private ProfileSettings defaultProfileSettings;

    public final boolean isPruneEmptyDirectories() {
        return this.pruneEmptyDirectories;
    }

    public final void setPruneEmptyDirectories(boolean pruneEmptyDirectories) {
        this.pruneEmptyDirectories = pruneEmptyDirectories;
    }

    public final boolean isAddRemoveEmptyDirectories() {
        return this.addRemoveEmptyDirectories;
    }

    public final void setAddRemoveEmptyDirectories(boolean addRemoveEmptyDirectories) {
        this.addRemoveEmptyDirectories = addRemoveEmptyDirectories;
    }

    public final boolean isRecursiveView() {
        return this.recursiveView;
    }

    public final void setRecursiveView(boolean recursiveView) {
        this.recursiveView = recursiveView;
    }

    public final boolean isShowUnchangedFiles() {
        return this.showUnchangedFiles;
    }

    public final void setShowUnchangedFiles(boolean showUnchangedFiles) {
        this.showUnchangedFiles = showUnchangedFiles;
    }

    public final boolean isShowLeftOnlyFiles() {
        return this.showLeftOnlyFiles;
    }

    public final void setShowLeftOnlyFiles(boolean showLeftOnlyFiles) {
        this.showLeftOnlyFiles = showLeftOnlyFiles;
    }

    public final boolean isShowRightOnlyFiles() {
        return this.showRightOnlyFiles;
    }

    public final void setShowRightOnlyFiles(boolean showRightOnlyFiles) {
        this.showRightOnlyFiles = showRightOnlyFiles;
    }

    public final boolean isShowEolChangedFiles() {
        return this.showEolChangedFiles;
    }

    public final void setShowEolChangedFiles(boolean showEolChangedFiles) {
        this.showEolChangedFiles = showEolChangedFiles;
    }

    public final boolean isShowPreview() {
        return this.showPreview;
    }

    public final void setShowPreview(boolean showPreview) {
        this.showPreview = showPreview;
    }

    public final int getPreviewSplitPaneDividerLocation() {
        return this.previewSplitPaneDividerLocation;
    }

    public final void setPreviewSplitPaneDividerLocation(int i) {
        this.previewSplitPaneDividerLocation = i;
    }

    /**
     * Creates an empty ProfileSettings on first use, so later calls return the same instance until
     * readFrom replaces it.
     */
    public final ProfileSettings getDefaultProfileSettings() {
        if(this.defaultProfileSettings == null) {
            this.defaultProfileSettings = new ProfileSettings();
        }

        return this.defaultProfileSettings;
    }

    /**
     * Key names here must match those in readFrom, or the stored values are lost on the next read.
     */
    public final void writeTo(PreferenceSink ps) {
        ps.putAccelerators("defaultProfileSettings", this.defaultProfileSettings);
        ps.putBoolean("pruneEmptyDirectories", this.pruneEmptyDirectories);
        ps.putBoolean("addRemoveEmptyDirectories", this.addRemoveEmptyDirectories);
        ps.putBoolean("recursiveView", this.recursiveView);
        ps.putBoolean("showUnchangedFiles", this.showUnchangedFiles);
        ps.putBoolean("showLeftOnlyFiles", this.showLeftOnlyFiles);
        ps.putBoolean("showRightOnlyFiles", this.showRightOnlyFiles);
        ps.putBoolean("showEolChangedFiles", this.showEolChangedFiles);
        ps.putBoolean("showPreview", this.showPreview);
        ps.putInt("previewSplitPaneDividerLocation", this.previewSplitPaneDividerLocation);
    }

    public final void readFrom(PatternReader pr) throws PersistenceException {
        // Read first, with a null default, replacing any existing instance; the null check below
        // depends on this order.
        this.defaultProfileSettings = (ProfileSettings)pr.readPersistable("defaultProfileSettings", (Persistable)null);
        // Each field's current value serves as the default, so a missing key keeps it; e.g. with
        // no recursiveView entry, a fresh instance stays true.
        this.pruneEmptyDirectories = pr.readBoolean("pruneEmptyDirectories", this.pruneEmptyDirectories);
        this.addRemoveEmptyDirectories = pr.readBoolean("addRemoveEmptyDirectories", this.addRemoveEmptyDirectories);
        this.recursiveView = pr.readBoolean("recursiveView", this.recursiveView);
        this.showUnchangedFiles = pr.readBoolean("showUnchangedFiles", this.showUnchangedFiles);
        this.showLeftOnlyFiles = pr.readBoolean("showLeftOnlyFiles", this.showLeftOnlyFiles);
        this.showRightOnlyFiles = pr.readBoolean("showRightOnlyFiles", this.showRightOnlyFiles);
        this.showEolChangedFiles = pr.readBoolean("showEolChangedFiles", this.showEolChangedFiles);
        this.showPreview = pr.readBoolean("showPreview", this.showPreview);
        this.previewSplitPaneDividerLocation = pr.readInt("previewSplitPaneDividerLocation", this.previewSplitPaneDividerLocation);
        // without stored profile settings, the filters are read from this entry
        if(this.defaultProfileSettings == null) {
            // The getter creates the instance before the ignore list is loaded into its filter
            // settings.
            this.getDefaultProfileSettings().getFilterSettings().loadIgnoreList(pr);
        }
    }
}
