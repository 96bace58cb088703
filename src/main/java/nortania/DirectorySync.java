package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Top level controller for the sync-panel.
 */
public final class DirectorySync extends Session {

  /** Logger. */
  private static final Logger2 logger = LoggerFactory
      .getLogger("nortania.directory"); //$NON-NLS-1$

  /** List of refresh listeners. */
  private final List listeners = new ArrayList();

  /** Broadcaster. */
  private final Broadcaster broadcaster = new Broadcaster();

  /** Factory for the directory tree. */
  private final TreeFactory treeFactory;

  /** Context. */
  private final DirectoryContext directoryContext;

  /** File provider. */
  private final Provider provider;

  /** Configuration. */
  private final SessionConfig config;

  /** Compare thread. */
  private final CompareThread compareThread;

  /** Settings store. */
  private final SettingsStore store;

  /** Table holder. */
  private final TreeTableView tableHolder;

  /** View controller. */
  private final ViewController controller;

  /** Callback for compare notifications. */
  private final Callback callback;

  /** The application context. */
  private final AppContext appContext;

  /** Row filter. */
  private final RowFilter rowFilter;

  /** Row Sorter. */
  private final RowSorter rowSorter;

  /** Project storage. */
  private final ProjectStore projectStore;

  /** Root for the left side. */
  private File leftFile;

  /** Root for the right side. */
  private File rightFile;

  /** The profile of the compared directories. */
  private SyncProfile project;

  //
  // Construction
  //

  /**
   * Constructor.
   * 
   * @param aProvider
   *                File provider.
   * @param aConfig
   *                Configuration.
   * @param aDirectoryContext
   *                Context.
   * @param aCallback
   *                Callback for notifications.
   * @param aComparisonController
   *                Controller for the current comparison.
   */
  public DirectorySync(Provider aProvider, SessionConfig aConfig,
      DirectoryContext aDirectoryContext, Callback aCallback,
      ComparisonController aComparisonController, AppContext anAppContext) {
    // The provider, config, callback, comparison controller and app context are required. The
    // directory context is not checked and is passed to the compare thread as given.
    Preconditions.checkNotNull(aProvider);
    Preconditions.checkNotNull(aConfig);
    Preconditions.checkNotNull(aCallback);
    Preconditions.checkNotNull(aComparisonController);
    Preconditions.checkNotNull(anAppContext);

    directoryContext = aDirectoryContext;
    provider = aProvider;
    config = aConfig;
    // The compare thread reports through this instance's broadcaster, so the session listener
    // registered below receives its events.
    compareThread = new CompareThread(aDirectoryContext, broadcaster, aProvider);
    callback = aCallback;
    appContext = anAppContext;

    rowFilter = new RowFilter();
    rowSorter = new RowSorter();
    // The display options act as the project store, and openProfile records the last used project
    // there.
    projectStore = aComparisonController.getDisplayOptions();

    store = new SettingsStore(aComparisonController.getSettings()
        .getDirectoryCompare());
    treeFactory = TreeFactories.create(store);
    RowFilter rowFilter1 = rowFilter;
    RowSorter rowSorter1 = rowSorter;
    TreeFactory aTreeFactory = treeFactory;
    CompareSettings aCompareSettings = aComparisonController.getSettings();
    RowSorter aRowSorter = rowSorter1;
    List aColumns = new ArrayList();
    // The view gets the same filter and sorter objects held in the fields, so accessRowFilter and
    // accessRowSorter reach the ones it actually uses.
    aColumns.add(rowFilter1);
    aColumns.add(aRowSorter);
    aColumns.add(new TypeColumn());
    aColumns.add(new StatusColumn());
    aColumns.add(new LabelColumn(aCompareSettings));
    aColumns.add(new ValueColumn(aCompareSettings));
    aColumns.add(aTreeFactory.createColumn());
    TreeTableView tableHolder1 = new TreeTableView(aColumns,
        new FileNodeRenderer(), aTreeFactory.createModel(), new SortedSource(
            new StringLabelProvider(), new NumericComparator()),
        new StringLabelProvider(), new StringLabelProvider());
    // The initial sort is on column index 1, descending flag false.
    tableHolder1.getTable().sortBy(1, false);
    tableHolder = tableHolder1;
    // The controller receives this instance before the constructor finishes. Every field it might
    // read, such as tableHolder, is assigned above this line.
    controller = new ViewController(this);

    // Add change-listener.
    broadcaster.addListener(new SessionListener(this));

    // Register for changes.
    store.attach(tableHolder);
    // Start with a disabled table.
    setTableEnabled(false);
    // The table stays disabled until a comparison enables it. The controller is activated last,
    // once the listener, store binding and table state are in place.
    controller.setActive(true);
  }

  //
  // Instance methods
  //

  /**
   * Returns the configuration.
   * 
   * @return The configuration, never null.
   */
  public final SessionConfig getConfig() {
    return config;
  }

  /**
   * Returns the directory-context.
   * 
   * @return The directory-context.
   */
  public final DirectoryContext getDirectoryContext() {
    return directoryContext;
  }

  /**
   * Returns the broadcaster.
   * 
   * @return The broadcaster, never null.
   */
  public final Broadcaster getBroadcaster() {
    return broadcaster;
  }

  /**
   * Returns the table-holder.
   * 
   * @return The table-holder, never null.
   */
  public final TreeTableView getTreeTableView() {
    return tableHolder;
  }

  /**
   * Returns the view-controller.
   * 
   * @return The view-controller, never null.
   */
  public final ViewController getController() {
    return controller;
  }

  /**
   * Enables or disables the table.
   * 
   * @param aFlag
   *                Enable/disable the table?
   */
  public final void setTableEnabled(boolean aFlag) {
    tableHolder.setTableEnabled(aFlag);
  }

  /**
   * Returns the root for the left side.
   * 
   * @return The root for the left side, maybe null if no comparison is active.
   */
  public final File getLeftFile() {
    return leftFile;
  }

  /**
   * Returns the root for the right side.
   * 
   * @return The root for the right side, maybe null if no comparison is active.
   */
  public final File getRightFile() {
    return rightFile;
  }

  /**
   * @return the callback Never null.
   */
  public final Callback getCallback() {
    return callback;
  }

  /**
   * Returns the currently selected comparison.
   * 
   * @return The currently selected comparison or null.
   */
  public final Comparison getSelectedComparison() {
    // Determine the selected node.
    ValueNode aSelectedNode = tableHolder.getSelectedNode();
    // Returns null when nothing is selected. Any selected node's value must be a Comparison, or
    // the cast throws ClassCastException.
    if (aSelectedNode == null) {
      return null;
    }

    // Return it.
    return (Comparison) aSelectedNode.getValue();
  }

  /**
   * Returns the store for user settings.
   * 
   * @return The store for user settings, never null.
   */
  public final SettingsStore getStore() {
    return store;
  }

  /**
   * Opens a project.
   * 
   * @param aProject
   *                The project to open.
   */
  public final void openProfile(SyncProfile aProject) {
    // A project is required, and its two directories must not be nested in each other, or an
    // IllegalArgumentException is thrown.
    Preconditions.checkNotNull(aProject);

    // Get participating directories.
    final File aLeftDir = aProject.getLeftFile();
    final File aRightDir = aProject.getRightFile();

    // Validate directories.
    Preconditions.checkArgument(!FileCopier.isNested(aLeftDir, aRightDir,
        logger), ""); //$NON-NLS-1$
    project = aProject;

    // If the directories are the same, simply refresh.
    if (KeyStrokes.equal(aLeftDir, leftFile)
        && KeyStrokes.equal(aRightDir, rightFile)) {
      // When both roots are unchanged, only a refresh runs. No compare is planned and the last
      // used project is not stored again.
      EdtUtils.runOnEdt(new RefreshTask2(this));
      return;
    }

    // Store file-names.
    leftFile = aLeftDir;
    rightFile = aRightDir;

    // Plan the compare operation.
    EdtUtils.runOnEdt(new CompareTask(this, aLeftDir, aRightDir, aProject));

    // Show pending compare.
    scheduleCompare();

    // Store project.
    projectStore.setLastUsedProject(aProject);
  }

  /**
   * Specifies the profile of the compared directories.
   */
  public final void setSelectedProfile(SyncProfile aProject) {
    project = (SyncProfile) Preconditions.checkNotNull(aProject);
  }

  /**
   * Enables the table only when both compared sides are directories.
   */
  public final void setBothDirectories(boolean aFlag) {
    setTableEnabled(aFlag);
  }

  /**
   * Refreshes all registered refresh-listeners.
   */
  protected final void flush() {
    notifyRefreshables(this);
  }

  /**
   * Adds an object to the list of refresh-listeners.
   * 
   * @param aListener
   *                The listener to add, not null.
   */
  public final void addRefreshable(Refreshable aListener) {
    Preconditions.checkNotNull(aListener);
    // Duplicates are not filtered, so a listener added twice is refreshed twice.
    listeners.add(aListener);
  }

  /**
   * Schedule a compare.
   */
  public final void scheduleCompare() {
    // Do asynchronous notification.
    callback.accept(new CompareListener(this));
  }

  //
  // Static accessors
  //

  /**
   * Refreshes all registered refresh-listeners.
   * 
   * @param aSync
   *                The owner of the listeners, not null.
   */
  static void notifyRefreshables(DirectorySync aSync) {
    // Listeners are called in registration order. Adding a listener from inside refresh makes the
    // ArrayList iterator throw ConcurrentModificationException.
    Iterator aListeners = aSync.listeners.iterator();
    while (aListeners.hasNext()) {
      Refreshable aListener = (Refreshable) aListeners.next();
      aListener.refresh2();
    }
  }

  /**
   * Returns the table-holder of the given instance.
   */
  static TreeTableView accessTableHolder(DirectorySync aSync) {
    return aSync.tableHolder;
  }

  /**
   * Returns the file provider of the given instance.
   */
  static Provider accessProvider(DirectorySync aSync) {
    return aSync.provider;
  }

  /**
   * Returns the left root of the given instance.
   */
  static File accessLeftFile(DirectorySync aSync) {
    return aSync.leftFile;
  }

  /**
   * Returns the right root of the given instance.
   */
  static File accessRightFile(DirectorySync aSync) {
    return aSync.rightFile;
  }

  /**
   * Returns the profile of the given instance, maybe null.
   */
  static SyncProfile accessProject(DirectorySync aSync) {
    return aSync.project;
  }

  /**
   * Returns the application context of the given instance.
   */
  static AppContext accessAppContext(DirectorySync aSync) {
    return aSync.appContext;
  }

  /**
   * Clears the left root; the file argument is ignored.
   * 
   * @return Always null.
   */
  static File resetLeftFile(DirectorySync aSync, File aFile) {
    // With the root cleared, the next openProfile with the same directories runs a full compare
    // rather than a refresh.
    aSync.leftFile = null;
    return null;
  }

  /**
   * Clears the right root; the file argument is ignored.
   * 
   * @return Always null.
   */
  static File resetRightFile(DirectorySync aSync, File aFile) {
    // Same as resetLeftFile; the file argument plays no part.
    aSync.rightFile = null;
    return null;
  }

  /**
   * Returns the row filter of the given instance.
   */
  static RowFilter accessRowFilter(DirectorySync aSync) {
    return aSync.rowFilter;
  }

  /**
   * Returns the row sorter of the given instance.
   */
  static RowSorter accessRowSorter(DirectorySync aSync) {
    return aSync.rowSorter;
  }

  /**
   * Returns the compare thread of the given instance.
   */
  static CompareThread accessCompareThread(DirectorySync aSync) {
    return aSync.compareThread;
  }
}
