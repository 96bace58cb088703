/*
 * Holds two separate jobs: fetching a URL on a helper thread with a time limit, and reading a
 * Swing Document one character at a time in chunks. readUrlWithTimeout starts a UrlOpeningThread
 * and waits for it. It then turns the thread's recorded IOException, or a missing completion flag,
 * into an exception. openConnection opens a URL connection, going through an HTTP proxy when a
 * host is given. The iterator keeps a Segment filled from the document and a position that counts
 * the characters handed out, reloading the Segment only when it is used up.
 */
package nortania;

import edu.emory.mathcs.backport.java.util.concurrent.TimeoutException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Segment;

public class DocumentCharacterIterator {

  private Segment segment;
  private Document document;
  /**
   * Largest number of characters requested per getText call.
   */
  private int chunkSize;
  /**
   * Document offset of the next character next() returns, which is also where the next chunk load
   * starts.
   */
  private int position;

  public DocumentCharacterIterator() {
  }

  public static void readUrl( final URL url,
                              final ReadListener listener,
                              final int timeout,
                              final ProxySettings settings ) throws IOException, TimeoutException {
    int freeTimeout = 20000;
    readUrlWithTimeout( url, listener, freeTimeout, settings.getHost(), settings.getPort(), settings.getUser(), settings
        .getPassword() );
  }

  /**
   * @param timeout
   *          in milliseconds
   */
  public static void readUrlWithTimeout( final URL url,
                                         final ReadListener listener,
                                         final int timeout,
                                         final String host,
                                         final int port,
                                         final String user,
                                         final String password ) {
    // Holders shared with the reading thread: one receives an IOException, the other TRUE once
    // reading has finished.
    final ResultHolder errorHolder = new ResultHolder( null );
    final ResultHolder doneHolder = new ResultHolder();
    Thread readingThread = new UrlOpeningThread( "UrlOpeningThread", url, host, port, user, password, listener,
                                                 doneHolder, errorHolder );
    readingThread.start();
    try {
      // Waits at most timeout milliseconds; a timeout of 0 makes join wait without any limit.
      readingThread.join( timeout );
    } catch( InterruptedException e ) {
      throw new DialogException( "Someone interrupted thread " + readingThread + " unexpectedly." );
    }
    // An error takes precedence over completion; if neither was recorded in time, the wait is
    // reported as a timeout.
    IOException error = ( IOException )errorHolder.get();
    if( error != null ) {
      throw sneakyThrow( error );
    } else if( !Boolean.TRUE.equals( doneHolder.get() ) ) {
      // sneakyThrow lets the checked TimeoutException leave a method that declares no exceptions.
      throw sneakyThrow( new TimeoutException( "Timeout while reading from " + url ) );
    }
  }

  static URLConnection openConnection( final URL url,
                                       final String host,
                                       final int port,
                                       final String user,
                                       final String password ) {
    URLConnection connection = null;
    try {
      if( host != null ) {
        if( user != null ) {
          // Credentials go into JVM-wide system properties, so they stay in effect for later proxy
          // connections in the whole process, not just this one.
          System.getProperties().put( "http.proxyUser", user );
          System.getProperties().put( "http.proxyPassword", password );
        }
        InetSocketAddress proxyAddress = new InetSocketAddress( host, port );
        // The backport's _URL.openConnection drops the proxy, so the JDK's own call is used.
        Proxy proxy = new Proxy( Proxy.Type.HTTP, proxyAddress );
        connection = url.openConnection( proxy );
      } else {
        connection = ( URLConnection )url.openConnection();
      }
    } catch( IOException e ) {
      throw sneakyThrow( e );
    }
    return connection;
  }

  public static DocumentCharacterIterator forDocument( final Document document ) {
    // Whole-document reads use chunks of up to 100000 characters from offset 0, while the offset
    // variant below uses 100-character chunks.
    int bufferSize = 100000;
    return new DocumentCharacterIterator( document, 0, bufferSize );
  }

  public static DocumentCharacterIterator forDocument( final Document doc, final int offset ) {
    return new DocumentCharacterIterator( doc, offset, 100 );
  }

  private DocumentCharacterIterator( final Document document, final int position, final int chunkSize ) {
    Preconditions.checkNotNull( document );
    // Position may equal the length, which gives an iterator whose hasNext is false at once.
    Preconditions.checkArgument( position >= 0 && position <= document.getLength(), "" );
    this.document = document;
    this.chunkSize = chunkSize;
    this.segment = new Segment();
    // Partial return lets getText hand back fewer characters than asked and avoid a copy; next()
    // copes because position advances only per returned character, and the next load starts there.
    this.segment.setPartialReturn( true );
    this.position = position;
  }

  public boolean hasNext() {
    // True while the loaded Segment still has characters after its current index, or the document
    // extends past position.
    boolean result = ( this.segment.getIndex() + 1 < this.segment.getEndIndex() )
                     || this.position < this.document.getLength();
    return result;
  }

  public int getPosition() {
    return this.position;
  }

  public char next() {
    if( !hasNext() ) {
      throw new IllegalArgumentException( "No next character available" );
    }
    char result;
    // The Segment is spent, including the empty one before the first call, so the next chunk loads
    // from position; with length 250 and chunk size 100, loads start at 0, 100 and 200, the last
    // asking for 50.
    if( this.segment.getIndex() + 1 >= this.segment.getEndIndex() ) {
      try {
        int length = Math.min( this.chunkSize, this.document.getLength() - this.position );
        this.document.getText( this.position, length, this.segment );
      } catch( BadLocationException e ) {
        throw new DialogException( e );
      }
      result = this.segment.first();
    } else {
      result = this.segment.next();
    }
    this.position++;
    return result;
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings( "unchecked" )
  private static <T extends Throwable> RuntimeException sneakyThrow( final Throwable throwable ) throws T {
    // T is inferred as RuntimeException at the call site and the cast is erased, so the original
    // checked exception is thrown unchanged; the return type only lets callers write throw.
    throw ( T )throwable;
  }
}
