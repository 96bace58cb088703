package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;

/**
 * Serves two actions. Created with a controller it is the "Preferences" action. Created by a
 * subclass with a comparison session it synchronizes the selected files of that session in the
 * direction of the subclass's FileLocator, after the user confirmed the options.
 */
public class SyncAction extends CommandAction {
  private final ComparisonController source;
  private final AppContext target;
  private PreferencesCategory task;

  private final DirectorySync session;
  private final DirectoryViewSettings viewSettings;

  public SyncAction( final ComparisonController source, final AppContext target ) {
    this.source = ( ComparisonController )Preconditions.checkNotNull( source );
    this.target = ( AppContext )Preconditions.checkNotNull( target );
    this.session = null;
    this.viewSettings = null;
  }

  /**
   * The synchronize action of a directory compare view; the subclass registers it with the model.
   */
  protected SyncAction( final ObservableBase model, final String name, final DirectorySync session,
      final DirectoryViewSettings viewSettings, final AppContext target ) {
    Preconditions.checkNotNull( model );
    this.source = null;
    this.target = ( AppContext )Preconditions.checkNotNull( target );
    this.session = ( DirectorySync )Preconditions.checkNotNull( session );
    this.viewSettings = ( DirectoryViewSettings )Preconditions.checkNotNull( viewSettings );
    setName( name );
  }

  /**
   * The locator that gives source and target of a file for the direction of this action. The
   * preferences action has no direction and returns null.
   */
  protected FileLocator createSyncTask() {
    return null;
  }

  public void perform() {
    if( this.session != null ) {
      synchronize();
    }
    else {
      showPreferences();
    }
  }

  /**
   * The dialog category is created once and reused. Each run loads the current settings and
   * options into it, and tasks are disposed and state flushed only if the user confirms.
   */
  private void showPreferences() {
    if( this.task == null ) {
      this.task = new PreferencesCategory( this.target );
    }
    CompareSettings settings = this.source.getSettings();
    AcceleratorSettings options = this.source.getCompareOptions();
    this.task.applySettings( settings, options );
    if( !Dialogs.confirm( this.task, this.target ) ) {
      return;
    }
    this.source.disposeTasks();
    this.source.flushState();
  }

  private void synchronize() {
    final FileLocator locator = createSyncTask();
    final List items = getSelectedItems();
    if( locator == null || items.isEmpty() ) {
      Dialogs.showInfo( getName(), "Please select the files to synchronize.", null, this.target );
      return;
    }
    final AbstractSourceItem first = ( AbstractSourceItem )items.get( 0 );
    final File sourceRoot = rootOf( locator.getSourceFile( first ) );
    final File targetRoot = rootOf( locator.getTargetFile( first ) );
    if( sourceRoot == null || targetRoot == null ) {
      Dialogs.showInfo( getName(), "There is no comparison to synchronize.", null, this.target );
      return;
    }
    final TaskOptions options = new TaskOptions( targetRoot, this.target, new CompareScheduler( this.session ) );
    for( final Iterator it = items.iterator(); it.hasNext(); ) {
      final AbstractSourceItem item = ( AbstractSourceItem )it.next();
      // Unchanged files are already equal and are neither counted nor copied.
      if( !( item instanceof ChangeEvent2 ) || ( ( ChangeEvent2 )item ).getStatus() != CompareStatus.UNCHANGED ) {
        options.add( locator.getSourceFile( item ), locator.getTargetFile( item ) );
      }
    }
    final IndexChecks checks = new IndexChecks( options.getCopyCount(), options.getDeleteCount(),
        new RootResolver( sourceRoot, targetRoot ) );
    final DirectorySettingsPanel panel = new DirectorySettingsPanel( checks, null, getName(), true, this.viewSettings );
    if( !Dialogs.confirm( panel, this.target ) ) {
      return;
    }
    final Runnable task = panel.createTask( null, options );
    // The choice of the "Add/remove empty directories" box, stored by createTask.
    if( this.viewSettings.isAddRemoveEmptyDirectories() ) {
      addEmptyDirectories( options, sourceRoot, targetRoot );
    }
    final Thread worker = new Thread( task, "Synchronize" );
    worker.setDaemon( true );
    worker.start();
  }

  /**
   * Each directory below the source that holds no file and is missing on the target is made there;
   * each such directory of the target that is missing on the source is removed.
   */
  private static void addEmptyDirectories( final TaskOptions options, final File source, final File target ) {
    for( final Iterator it = FileCopier.listFiles( source ).iterator(); it.hasNext(); ) {
      final File child = ( File )it.next();
      final File other = new File( target, child.getName() );
      if( child.isDirectory() && !other.exists() && !holdsFile( child ) ) {
        options.add( child, other );
      }
      else if( child.isDirectory() && !other.isFile() ) {
        addEmptyDirectories( options, child, other );
      }
    }
    for( final Iterator it = FileCopier.listFiles( target ).iterator(); it.hasNext(); ) {
      final File child = ( File )it.next();
      final File other = new File( source, child.getName() );
      if( child.isDirectory() && !other.exists() && !holdsFile( child ) ) {
        options.add( other, child );
      }
    }
  }

  static boolean holdsFile( final File directory ) {
    for( final Iterator it = FileCopier.listFiles( directory ).iterator(); it.hasNext(); ) {
      final File child = ( File )it.next();
      if( child.isFile() || holdsFile( child ) ) {
        return true;
      }
    }
    return false;
  }

  /**
   * The file items of the selected table rows.
   */
  protected final List getSelectedItems() {
    final List result = new ArrayList();
    final TreeTableView view = this.session.getTreeTableView();
    final JTable table = view.getTable();
    final List rows = view.getTableView().getItems();
    final int[] selected = table.getSelectedRows();
    for( int i = 0; i < selected.length; i++ ) {
      final int row = table.convertRowIndexToModel( selected[ i ] );
      if( row >= 0 && row < rows.size() && rows.get( row ) instanceof AbstractSourceItem ) {
        result.add( rows.get( row ) );
      }
    }
    return result;
  }

  /**
   * The compared root directory that holds the file: the session's left or right directory.
   */
  private File rootOf( final File file ) {
    final File left = this.session.getLeftFile();
    final File right = this.session.getRightFile();
    if( left != null && isBelow( file, left ) ) {
      return left;
    }
    if( right != null && isBelow( file, right ) ) {
      return right;
    }
    return null;
  }

  private static boolean isBelow( final File file, final File directory ) {
    final File root = directory.getAbsoluteFile();
    for( File f = file.getAbsoluteFile(); f != null; f = f.getParentFile() ) {
      if( f.equals( root ) ) {
        return true;
      }
    }
    return false;
  }

  private static final class RootResolver implements IndexChecks.Resolver {
    private final File sourceRoot;
    private final File targetRoot;

    RootResolver( final File sourceRoot, final File targetRoot ) {
      this.sourceRoot = sourceRoot;
      this.targetRoot = targetRoot;
    }

    public File resolveSource( final FileNode node ) {
      return this.sourceRoot;
    }

    public File resolveTarget( final FileNode node ) {
      return this.targetRoot;
    }
  }

  /**
   * Compares the directories again once the files are synchronized.
   */
  static final class CompareScheduler implements Runnable {
    private final DirectorySync session;

    CompareScheduler( final DirectorySync session ) {
      this.session = session;
    }

    public void run() {
      this.session.scheduleCompare();
    }
  }
}
