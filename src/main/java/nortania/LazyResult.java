/*
 * Builds a copy of a persistable source on first demand and writes it back on flush. compute
 * clones the source through CloneableNode, passing an identity cache that getCached later reads by
 * original node. flush runs a Flusher over the copy with that same cache and the fallback codec.
 * Persistence errors are logged, not thrown.
 */
package nortania;

import java.util.HashMap;

public final class LazyResult {
  private final IdentityMap cache = new IdentityMap(new HashMap());
  private final Persistable source;
  private final ReferenceCodec context;
  private final ReferenceCodec fallbackContext;

  private Persistable result;

  public LazyResult(Persistable source, ReferenceCodec context) {
    // The public constructor uses one codec for both building and flushing.
    this(source, context, context);
  }

  private LazyResult(Persistable source, ReferenceCodec context,
    ReferenceCodec fallbackContext)
  {
    this.source = (Persistable) Preconditions.checkNotNull(source);
    this.context = (ReferenceCodec) Preconditions.checkNotNull(context);
    this.fallbackContext = (ReferenceCodec) Preconditions.checkNotNull(
      fallbackContext
    );
  }

  public final Persistable compute() {
    // A failed build leaves result null, so the next call clears the cache and tries again.
    if ( result == null ) {
      cache.clear();
      try {
        result = new CloneableNode(source, cache, context).build();
      } catch ( PersistenceException e ) {
        Preconditions.checkNotNull(e);
        ErrorLogger.error(e.getMessage());
      }
    }
    return result;
  }

  public final Persistable getCached(Persistable permanent) {
    return (Persistable) cache.get(permanent);
  }

  public final void flush() {
    // Nothing is flushed until compute has produced a copy.
    if ( result == null ) {
      return;
    }

    try {
      Flusher flusher = new Flusher(result, fallbackContext, cache);
      flusher.run();
    } catch ( PersistenceException e ) {
      Preconditions.checkNotNull(e);
      ErrorLogger.error(e.getMessage());
    }
  }
}
