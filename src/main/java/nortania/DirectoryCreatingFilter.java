/*
 * Checks a file chosen for saving before it is written, and separately streams a comparison's
 * lines to a Writer. accept shows its dialogs through Dialogs with the stored name and context. It
 * refuses a directory and offers to create a missing parent directory. In the createParents
 * variant it also asks before overwriting an existing file.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

public class DirectoryCreatingFilter implements FileAcceptor {
  private boolean createParents;

  private String name;

  private AppContext context;

  /**
   * The only factory; it sets createParents, which turns on the overwrite question in accept.
   */
  public static FileAcceptor createParentsFilter( final String name, final AppContext parent ) {
    return new DirectoryCreatingFilter( name, parent, true );
  }

  private DirectoryCreatingFilter( final String name, final AppContext parent, final boolean createParents ) {
    super();
    this.createParents = createParents;
    this.name = ( String )Preconditions.checkNotNull( name );
    this.context = ( AppContext )Preconditions.checkNotNull( parent );
  }

  public boolean accept( final File file ) {
    if( file.isDirectory() ) {
      Dialogs.showError( this.name, Messages.directoryConflictMessage(), Messages.directoryConflictTitle(),
                         this.context );
      return false;
    }
    File directory = file.getParentFile();
    // Declining the creation question and failing to create the directory both return false;
    // nothing is created unless the user agrees.
    if( !directory.exists() ) {
      if( !Dialogs.confirm( this.name, Messages.createDirectoryQuestion( directory ), Messages
          .createDirectoryTitle(), Messages.createDirectoryOptions(), false, this.context ) ) {
        return false;
      }
      try {
        // The parent may appear between the exists check and here: an existing directory then
        // needs no work, while a plain file of that name is reported as an error.
        if( !directory.isDirectory() ) {
          if( directory.isFile() ) {
            throw new IOException( "Could not create directory '" + directory.getAbsolutePath()
                                   + "' because there already exists a file with same name." );
          } else if( !directory.mkdirs() ) {
            throw new IOException( "Could not create directory '" + directory.getAbsolutePath() + "'." );
          }
        }
      } catch( IOException e ) {
        Dialogs.showError( this.name, Messages.createDirectoryError( directory ), Messages
            .createDirectoryErrorTitle(), this.context );
        return false;
      }
    }
    if( this.createParents ) {
      if( file.exists()
          && !Dialogs.confirm( this.name, Messages.overwriteQuestion( file ), Messages.overwriteTitle(), Messages
              .overwriteOptions(), true, this.context ) ) {
        return false;
      }
    }
    return true;
  }

  public DirectoryCreatingFilter() {
  }

  public static void writeAll( final Comparison comparison,
                               final Writer writer,
                               final WriteCallback callback ) throws IOException {
    // Each line's text is written as it is; the callback runs only after lines that ended with a
    // terminator, so it decides how line ends are written.
    LineReader2 reader = new LineReader2( ( EntrySource )comparison );
    while( reader.hasMore() ) {
      LineEntry entry = reader.readLine();
      writer.write( entry.getText() );
      if( entry.isTerminated() ) {
        callback.write( writer );
      }
    }
  }
}
