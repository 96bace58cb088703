/*
 * Window for comparing two directories. The constructor builds its parts in dependency order
 * (state store and view model, selection model and filter source, DirectorySync session, dual text
 * pane view, comparison view, menus, then toolbar panel) and registers the frame as refreshable
 * and as comparison-view listener. showBusy and hideBusy share the saved cursor and toggle the
 * menus and session table. refresh2 derives the title from the selected profile and the session's
 * two files. On dispose, the session controller is deactivated and its comparison thread
 * interrupted.
 */
package nortania;

import java.awt.Cursor;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public final class DirectoryCompareFrame extends ManagedWindow
    implements Refreshable, ItemChangeListener, ValueMapper, ComparisonListener {

  /**
   * Bounds come from the controller's settings and are applied before the frame is shown.
   */
  public static DirectoryCompareFrame createFrame(final ComparisonController parent) {
    final DirectoryCompareFrame compareFrame = new DirectoryCompareFrame(parent);
    compareFrame.restoreBounds(parent.getSettings().getWindowBounds().getBounds());
    compareFrame.setVisible(true);
    return compareFrame;
  }

  /**
   * Checks a profile for validity.
   *
   * @param profile     the profile to test.
   * @param parent      the parent frame for error reporting.
   * @param profileList the profile list to use for removing the profile if requested.
   * @return null if the profile is valid, TRUE if the invalid profile was removed,
   *         FALSE if the user chose to keep the invalid profile.
   */
  public static Boolean checkProfile(final SyncProfile profile, final AppContext parent, final ProjectStore profileList) {
    // A profile is invalid when either side is unset or is not an existing directory; only then is
    // the user asked, so a valid profile returns null with no dialog. Example: right folder
    // deleted and Remove chosen gives TRUE and drops the profile from the store.
    if (profile.getLeftFile() == null || profile.getRightFile() == null
        || !profile.getLeftFile().isDirectory() || !profile.getRightFile().isDirectory()) {
      final boolean remove =
          Dialogs.confirm(
              "Invalid Profile",
              "Do you want to remove this profile?",
              "Cannot find one or both profile directories.",
              "Remove", true, parent);

      if (remove) {
        profileList.removeProject(profile);
        return Boolean.TRUE;
      }
      return Boolean.FALSE;
    }
    return null;
  }

  /**
   * Wrapped by the StateAdapter that the view model and menu view use, passed to the help
   * listener, and the source of the status bar.
   */
  private final StateStore state = new StateStore();
  private final ViewModel viewModel;

  private final DirectoryCompareView menuHolder;
  private final DirectorySync compareSession;
  private final ComparisonView compareView;
  private final ComparePanel toolbarController;

  private SyncProfile selectedProfile;
  /**
   * Set by showBusy and read by hideBusy, so calls must alternate; two showBusy calls in a row
   * would save the wait cursor itself.
   */
  private Cursor savedCursor;

  /**
   * Creates a DirectoryCompareFrame instance.
   *
   * @param goState the comparison controller.
   */
  private DirectoryCompareFrame(final ComparisonController goState) {
    super(goState);

    final StateAdapter stateAdapter = new StateAdapter(state);
    this.viewModel = new ViewModel(stateAdapter);

    final CompareSettings preferencesHolder = goState.getSettings();
    final TextComponentContext textContext = preferencesHolder.getGlobalTextComponent();
    final CompareEditorSettings editorSettings
        = CompareEditorSettings.copy(preferencesHolder.getDefaultTextView());
    final DirectoryViewSettings viewSettings = preferencesHolder.getDirectoryCompare();
    // The same selection model goes to the filter source and to the DirectorySync session, so both
    // work on one selection.
    final ItemSelection selectionModel = new ItemSelection();
    final FilterSource filterSource = new FilterSource(selectionModel,
        createViewListener(),
        createSessionListener(),
        getSessionTracker());

    final Document2 document = textContext.getDocument();
    // Wraps the view model's state together with this frame, so viewModel must already be assigned
    // here.
    final Callback setFileSyncStateCallback = CallbackFactory.wrap(viewModel.getState(), this);
    this.compareSession = new DirectorySync(createMenuListener(), new FrameAdapter(this), selectionModel,
        setFileSyncStateCallback, goState, getSessionTracker());

    // Both panes get the same selection source from the global text context.
    final DualPaneView compareView = new DualPaneView(new PaneSettings(editorSettings, textContext.getFileSettings(), document), document,
        textContext.getSelectionSource(),
        textContext.getSelectionSource());

    final ModelHolder controller = new ModelHolder(editorSettings, document, filterSource, compareView);

    final SelectionBinder selectionBinder =
        SelectionBinder.bind(compareSession.getTreeTableView().getTableView(), null, compareView,  controller, this);

    this.compareView = new ComparisonView(compareSession.getTreeTableView(),
        controller,
        compareView,
        selectionBinder,
        filterSource,
        compareSession.getBroadcaster(),
        viewSettings,
        editorSettings,
        getSessionTracker());

    this.menuHolder =
        new DirectoryCompareView(this, goState, editorSettings, this.compareView, stateAdapter);

    // Built last, as it needs the comparison view, dual pane view, session and menu view.
    this.toolbarController = new ComparePanel(this.compareView, compareView, compareSession, menuHolder, preferencesHolder.getDirectoryCompare());

    // Sets the first title; it reads compareSession, assigned above, and selectedProfile, still
    // null at this point.
    refresh2();

    Synchronizer.bind(compareSession.getTreeTableView().getTable(), menuHolder.getCompareAction());

    // Session refreshes reach refresh(), which passes them on to the comparison view.
    compareSession.addRefreshable(this);

    this.compareView.setPreviewShown(preferencesHolder.getDirectoryCompare().isShowPreview());

    // Registered as listener so that added and removed keep the toolbar panel in step with the
    // view.
    this.compareView.addListener(this);
    this.toolbarController.setPreviewVisible(this.compareView.isShowPreview());
    this.compareView.setPreviewShown(viewSettings.isShowPreview());

    MenuHelpListener.install(this, state);
  }

  protected final JComponent createToolbarArea() {
    return menuHolder.createToolBar();
  }

  protected final JComponent createContentPane() {
    final GridLayoutBuilder gridLayoutBuilder = new GridLayoutBuilder();
    // Two rows: the toolbar panel's content, then the status bar from the state store.
    gridLayoutBuilder.add(toolbarController.getContentPane(), gridLayoutBuilder.getNextRow(), gridLayoutBuilder.addGap());
    gridLayoutBuilder.nextRow();
    gridLayoutBuilder.add(state.getStatusBar(), gridLayoutBuilder.getNextRow(), 0);
    return gridLayoutBuilder.build();
  }

  protected final JMenuBar createMenuBar() {
    return menuHolder.createMenuBar();
  }

  /**
   * Updates the titlebar to reflect the left and right side file or directory paths.
   */
  public final void refresh2() {
    // Title parts: profile name if set, then both paths only when both sides are known. E.g. "Work
    // [/a - /b] - NortaNia <description> (Directory Compare)"; with neither, just the
    // product part.
    final SyncProfile profile = selectedProfile;
    final File left = compareSession.getLeftFile();
    final File right = compareSession.getRightFile();

    final File leftDirectory = left;
    final String title = profile != null ? profile.getName() : null;
    final String left2 = leftDirectory != null ? leftDirectory.getAbsolutePath() : null;
    final String right2 = right != null ? right.getAbsolutePath() : null;

    final StringBuffer stringBuffer = new StringBuffer();
    if (title != null) {
      stringBuffer.append(title);
    }
    if (left2 != null && right2 != null) {
      if (stringBuffer.length() > 0) {
        stringBuffer.append(" ");
      }
      stringBuffer.append("[");
      stringBuffer.append(left2);
      stringBuffer.append(" - ");
      stringBuffer.append(right2);
      stringBuffer.append("] - ");
    }
    stringBuffer.append("NortaNia ");
    stringBuffer.append(ReleaseInfo2.getInstance().getDescription());
    stringBuffer.append(" (Directory Compare)");
    final String s = stringBuffer.toString();

    this.setTitle(s);
  }

  /**
   * Marks the frame as busy: shows the wait cursor and disables the menu and the comparison session.
   */
  public final void showBusy() {
    // Must be called on the event dispatch thread, as asserted, since it changes the cursor, menus
    // and table.
    EdtUtils.assertEdt();

    savedCursor = this.getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    this.menuHolder.setModifiable(false);
    this.compareSession.setTableEnabled(false);
  }

  /**
   * Clears the frame busy indicator, re-enables all UI elements.
   */
  public final void hideBusy() {
    EdtUtils.assertEdt();
    this.setCursor(this.savedCursor);
    this.menuHolder.setModifiable(true);
    this.compareSession.setTableEnabled(true);
  }

  public final void added(final ComparisonView compare) {
    this.toolbarController.refresh(compare);
  }

  public final void removed(final ComparisonView compare) {
    this.toolbarController.setPreviewVisible(compare.isShowPreview());
    // The preview's actions are enabled only while it is shown.
    this.compareSession.getController().reload();
  }

  public final void refresh() {
    this.compareView.refresh();
  }

  protected final void onActivate() {
    super.onActivate();
    // Each activation reloads the session controller's state.
    this.compareSession.getController().reload();
  }

  protected final void registerWindow() {
    super.registerWindow();
    // The toolbar panel initializes only after the superclass has registered the window.
    this.toolbarController.initialize();
  }

  protected final void disposeResources() {
    // The view's actions are deactivated before the superclass releases the frame's resources.
    this.compareSession.getController().setActive(false);
    this.menuHolder.unregister();
    // The comparison thread is interrupted before the superclass releases resources.
    DirectorySync.accessCompareThread(this.compareSession).interrupt();
    super.disposeResources();
  }

  public final DirectorySync getCompareSession() {
    return compareSession;
  }

  /**
   * Adapters holding this frame; the constructor hands them to the filter source and the session.
   */
  public final ViewCallback createViewListener() {
    return new ViewListenerAdapter(this);
  }

  public final ViewCallback createSessionListener() {
    return new SessionListenerAdapter(this);
  }

  public final Provider createMenuListener() {
    return new MenuListenerAdapter(this);
  }

  public final void setSelectedProfile(final SyncProfile selectedProfile) {
    // A null profile is rejected before either the frame or the session changes.
    Preconditions.checkNotNull(selectedProfile);
    this.selectedProfile = selectedProfile;
    this.compareSession.setSelectedProfile(selectedProfile);
  }

  public final Object map(final Object o) {
    // Returns its argument as is; anything other than a ChangeEvent2 throws ClassCastException.
    return (ChangeEvent2) o;
  }
}
