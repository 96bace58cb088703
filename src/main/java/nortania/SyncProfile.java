package nortania;

import java.io.File;

/**
 * A project (name + pair of directories & settings).
 */
public final class SyncProfile implements Item {
  /** The name of the project. */
  private String name;

  /** The settings for the program. */
  private ProfileSettings settings;

  /** The left-file. */
  private File leftFile;

  /** The right-file. */
  private File rightFile;

  /** The filter-configuration. */
  private FindHistory filterConfig;

  /** The synchronize-configuration. */
  private SynchronizeConfig synchronizeConfig;

  /**
   * Returns a new instance.
   * 
   * @param aName
   *                The name of the project.
   * @param aLeftFile
   *                The left-file.
   * @param aRightFile
   *                The right-file.
   * @param aSettings
   *                The associated settings.
   * @return A new instance, never null.
   */
  public static SyncProfile create(String aName, File aLeftFile,
      File aRightFile, ProfileSettings aSettings) {
    // Use defaults as fallback.
    ProfileSettings aSettings1 = aSettings != null ? aSettings : new ProfileSettings();
    // Null settings fall back to new default settings. Name and files are stored as given and may
    // be null.
    return new SyncProfile(aName, aLeftFile, aRightFile, aSettings1);
  }

  /**
   * Returns a new instance.
   * 
   * @return A new instance, never null.
   */
  public static SyncProfile create() {
    // All fields start null, so the defaults passed to each read in readFrom are null as well.
    return new SyncProfile();
  }

  /**
   * Constructor.
   */
  private SyncProfile() {
  }

  /**
   * Constructor.
   * 
   * @param aName
   *                The name of the project.
   * @param aLeftFile
   *                The left-file.
   * @param aRightFile
   *                The right-file.
   * @param aSettings
   *                The associated settings.
   */
  private SyncProfile(String aName, File aLeftFile, File aRightFile,
      ProfileSettings aSettings) {
    name = aName;
    leftFile = aLeftFile;
    rightFile = aRightFile;
    settings = aSettings;
  }

  /**
   * Retrieves the name.
   * 
   * @return The name, maybe null.
   */
  public final String getName() {
    return name;
  }

  /**
   * Specifies the name.
   * 
   * @param aName
   *                The name to set, maybe null.
   */
  public final void setName(String aName) {
    name = aName;
  }

  /**
   * The profile list selects a profile by its name.
   */
  public final Object getValue() {
    return name;
  }

  /**
   * Retrieves the left-file.
   * 
   * @return The left-file.
   */
  public final File getLeftFile() {
    return leftFile;
  }

  /**
   * Specifies the left-file.
   * 
   * @param aFile
   *                The left-file to set, not null.
   */
  public final void setLeftFile(File aFile) {
    // The setters reject null, but the constructors and readFrom can still leave either file null.
    leftFile = (File) Preconditions.checkNotNull(aFile);
  }

  /**
   * Retrieves the right-file.
   * 
   * @return The right-file.
   */
  public final File getRightFile() {
    return rightFile;
  }

  /**
   * Specifies the right-file.
   * 
   * @param aFile
   *                The right-file to set, not null.
   */
  public final void setRightFile(File aFile) {
    rightFile = (File) Preconditions.checkNotNull(aFile);
  }

  /**
   * Returns the associated settings.
   * 
   * @return The associated settings, never null.
   */
  public final ProfileSettings getSettings() {
    // Initialize when necessary.
    if (settings == null) {
      // Settings are created on first request, so this getter never returns null. writeTo uses the
      // field directly and writes null if the getter was never called.
      settings = new ProfileSettings();
    }
    return settings;
  }

  /**
   * Returns the sync-config.
   * 
   * @return The sync-config, never null.
   */
  public final SynchronizeConfig getSynchronizeConfig() {
    // Initialize when necessary.
    if (synchronizeConfig == null) {
      // The registered subclass, so the configuration can be written to projects.xml.
      synchronizeConfig = new FcSynchronizeConfiguration();
    }
    return synchronizeConfig;
  }

  /**
   * Returns the filter-config.
   * 
   * @return The filter-config, never null.
   */
  public final FindHistory getFilterConfig() {
    // Initialize when necessary.
    if (filterConfig == null) {
      filterConfig = new FindHistory();
    }
    return filterConfig;
  }

  /** {@inheritDoc} */
  public final void writeTo(PreferenceSink aWriter) {
    // Fields are written as they stand, without the getters' lazy defaults, so configurations
    // never requested are written as null.
    aWriter.putString("name", name); //$NON-NLS-1$
    LicenseInfo2.putFileSetting(aWriter, "left", leftFile); //$NON-NLS-1$
    LicenseInfo2.putFileSetting(aWriter, "right", rightFile); //$NON-NLS-1$
    aWriter.putAccelerators("settings", settings); //$NON-NLS-1$
    aWriter.putAccelerators("synchronizeConfiguration", synchronizeConfig); //$NON-NLS-1$
    aWriter.putAccelerators("filterConfiguration", filterConfig); //$NON-NLS-1$
  }

  /** {@inheritDoc} */
  public final void readFrom(PatternReader aReader)
      throws PersistenceException {
    // Each read passes the current field as its default, so keys missing from the source keep the
    // value already held.
    name = aReader.getString("name", name); //$NON-NLS-1$
    leftFile = LicenseInfo2.getFileSetting(aReader, "left", leftFile); //$NON-NLS-1$
    rightFile = LicenseInfo2.getFileSetting(aReader, "right", rightFile); //$NON-NLS-1$
    settings = (ProfileSettings) aReader.getPersistable("settings", settings); //$NON-NLS-1$
    synchronizeConfig = (SynchronizeConfig) aReader.getPersistable(
        "synchronizeConfiguration", synchronizeConfig); //$NON-NLS-1$
    filterConfig = (FindHistory) aReader.getPersistable("filterConfiguration", //$NON-NLS-1$
        filterConfig);
  }
}
