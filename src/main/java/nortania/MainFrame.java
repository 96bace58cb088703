/*
 * Top-level window for a three-way merge of left, base and right files. It wires a SyncModel,
 * which holds the files and panel, to a FileMergeWindow, which supplies menus, toolbar and merge
 * actions. The frame forwards file operations to the session and keeps its title in step with the
 * files and the merged file's modified state. It answers busy notices by switching to a wait
 * cursor and disabling input. Closing asks the merge actions to confirm first, and may be refused.
 */
package nortania;

import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;

public final class MainFrame extends ManagedWindow
                             implements PropertyChangeListener, BusyListener, ChangeCallback {

  /**
   * Window bounds come from the saved settings, and the frame is shown before it is returned.
   */
  public static MainFrame create( final ComparisonController sync ) {
    MainFrame result = new MainFrame( sync );
    CompareSettings settings = sync.getSettings();
    result.applyBounds( settings.getWindowBounds().getBounds() );
    result.setVisible( true );
    return result;
  }

  private final StatusBar statusBar = new StatusBar();
  private final SyncModel session;
  private final FileMergeWindow menuController;
  private final UndoHistory undoHistory;
  /**
   * Cursor saved by showBusy and put back by hideBusy.
   */
  private Cursor pc;

  private MainFrame( final ComparisonController session ) {
    super( session );
    CompareSettings settings = session.getSettings();
    ViewModel viewModel = ViewModel.of( settings.getDefaultTextView() );
    TextComponent globalText = settings.getGlobalTextComponent();
    // The undo history is built first because the undo listener handed to the session is derived
    // from its undoables.
    this.undoHistory = new UndoHistory( new StatusReporter( this.statusBar ) );
    SyncListener undoListener = ChangeTracker.track( this.undoHistory.getUndoables(), this );
    this.session = new SyncModel( globalText, viewModel, this, undoListener, getSessionTracker(), session );
    // Built after the session, which it receives; updateTitle below reads both, so it cannot move
    // above this line.
    this.menuController = new FileMergeWindow( this, this.session, session, viewModel, new DisplayOptions( globalText ) );
    updateTitle();
    setIconImage( FileCompareIcons.getIcon128().getImage() );
    // Session changes and merge-action property changes both end in updateTitle, keeping the title
    // and modified marker current.
    this.session.addListener( this );
    this.menuController.getMergeActions().addPropertyChangeListener( this );
    this.session.getWorker().getCache().refresh();
    MenuHelpListener.install( this, this.statusBar );
    // Kept last: createToolbarArea, createContentPane and createMenuBar read session and
    // menuController, so whatever calls them must run after both are set.
    initialize();
  }

  protected JComponent createToolbarArea() {
    return this.menuController.createToolBar();
  }

  protected JComponent createContentPane() {
    GridLayoutBuilder layout = new GridLayoutBuilder();
    layout.setMarginX( 0 );
    layout.setMarginY();
    layout.newRow();
    layout.startRow( 0 );
    // The session panel fills row 0 and the status bar sits in row 2.
    layout.add( this.session.getPanel(), 0, 0 );
    layout.add( this.statusBar.getComponent(), 2, 0 );
    return layout.build();
  }

  protected JMenuBar createMenuBar() {
    return this.menuController.createMenuBar();
  }

  public void notifyChanged() {
    updateTitle();
  }

  public void propertyChange( final PropertyChangeEvent evt ) {
    updateTitle();
  }

  public boolean confirmAction( final BooleanPair ignoredBefore,
                                final BooleanPair discardChanges,
                                final BooleanPair preventLosingChanges ) {
    FileMergeActions mergeActions = this.menuController.getMergeActions();
    return mergeActions.confirm( ignoredBefore, discardChanges, preventLosingChanges );
  }

  /**
   * Must run on the event thread; it stores the current cursor so hideBusy can restore it, then
   * blocks the toggles and the session.
   */
  public void showBusy() {
    EdtUtils.assertEdt();
    this.pc = getCursor();
    Cursor hourglass = Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR );
    setCursor( hourglass );
    this.menuController.setToggleState( false );
    this.session.setEnabled( false );
  }

  public void hideBusy() {
    EdtUtils.assertEdt();
    // Restores the cursor saved by the matching showBusy; both must run on the event thread.
    setCursor( this.pc );
    this.menuController.setToggleState( true );
    this.session.setEnabled( true );
  }

  public void refresh() {
    this.session.refreshAll();
  }

  protected void onClose() {
    super.onClose();
    this.menuController.disposeActions();
  }

  public boolean closeWindow( final boolean noListenerInvocation ) {
    FileMergeActions mergeActions = this.menuController.getMergeActions();
    // Every confirmation flag is true for closing; a false answer keeps the window open and skips
    // the parent's close.
    if( !mergeActions.confirm( new BooleanPair( true, true ), new BooleanPair( true, true ), new BooleanPair( true,
                                                                                                              true ) ) ) {
      return false;
    }
    return super.closeWindow( noListenerInvocation );
  }

  protected void onDispose() {
    // The menu controller reloads before the parent disposes of the window.
    this.menuController.reload();
    super.onDispose();
  }

  public UndoHistory getUndoHistory() {
    return this.undoHistory;
  }

  public File getLeftFile() {
    return this.session.getLeftFile();
  }

  public File getRightFile() {
    return this.session.getRightFile();
  }

  public File getMergedFile() {
    return this.session.getMergedFile();
  }

  public void setFiles( final File leftFile, final File baseFile, final File rightFile ) {
    this.session.setFiles( leftFile, baseFile, rightFile );
  }

  public void openFiles( final File leftFile, final File baseFile, final File rightFile ) {
    this.session.openFiles( leftFile, baseFile, rightFile );
  }

  private void updateTitle() {
    FileMergeActions mergeActions = this.menuController.getMergeActions();
    boolean mergedModified = mergeActions.isModified();
    File leftFile = this.session.getLeftSource().getFile();
    File baseFile = this.session.getBaseSource().getFile();
    File rightFile = this.session.getRightSource().getFile();
    String leftName = leftFile != null ? leftFile.getName() : null;
    String baseName = baseFile != null ? baseFile.getName() : null;
    String rightName = rightFile != null ? rightFile.getName() : null;
    StringBuffer title = new StringBuffer();
    // The file part appears only when all three sources have files; a modified merge of a.txt,
    // b.txt and c.txt gives '*[a.txt - b.txt - c.txt] - NortaNia ' followed by the release text
    // and ' (3-Way Merge)'.
    if( leftName != null && baseName != null && rightName != null ) {
      if( mergedModified ) {
        title.append( '*' );
      }
      title.append( "[" );
      title.append( leftName );
      title.append( " - " );
      title.append( baseName );
      title.append( " - " );
      title.append( rightName );
      title.append( "] - " );
    }
    title.append( "NortaNia " );
    title.append( ReleaseInfo2.getInstance().getDescription() );
    title.append( " (3-Way Merge)" );
    setTitle( title.toString() );
    JRootPane rootPane = getRootPane();
    // The 'windowModified' root pane property carries the same flag for look and feels that draw
    // an unsaved marker.
    rootPane.putClientProperty( "windowModified", Boolean.valueOf( mergedModified ) );
  }
}
