/*
 * Base for a background task that works on a lazily built copy of a persistable source. setSource
 * wraps the source in a LazyResult and gives the copy to onResult. process then loads that copy,
 * writes it back through flush and runs the inherited processing. A ParseFailure goes to the error
 * reporter and ends processing before anything is flushed.
 */
package nortania;

import java.util.HashMap;
import java.util.Map;

public abstract class CachingTask extends BackgroundTask {
  private final Map entries = new HashMap();
  private final ErrorReporter2 errorHandler;
  private final ReferenceCodec context;

  private LazyResult loader;

  protected abstract void onResult(Persistable node);

  protected abstract void load(Persistable root) throws ParseFailure;

  protected CachingTask(
    String name, ErrorReporter2 errorHandler, ReferenceCodec context
  ) {
    Preconditions.checkNotNull(name);
    Preconditions.checkNotNull(errorHandler);
    Preconditions.checkNotNull(context);

    setName(name);
    this.errorHandler = errorHandler;
    this.context = context;
  }

  /**
   * setSource must have run first, or loader is null and compute throws NullPointerException.
   */
  protected final void process() {
    try {
      load(loader.compute());
    } catch ( ParseFailure c ) {
      errorHandler.report(c);
      return;
    }
    // Reached only when load succeeded, so a failed parse writes nothing back here and skips the
    // inherited processing.
    loader.flush();
    super.process();
  }

  public final void setSource(Persistable source) {
    // Each call replaces the loader, dropping any copy built from an earlier source.
    loader = new LazyResult(source, context);
    onResult(loader.compute());
  }

  /**
   * The component made for the panel; it is created and kept on the first call.
   */
  public final LabeledComponent getOrCreate(NamedPanel panel,
    LabeledComponent defaultValue)
  {
    // Keyed by the panel object, and entries are only ever added, so buildComponent runs once per
    // distinct panel.
    LabeledComponent result = (LabeledComponent) entries.get(panel);
    if (result == null) {
      result = createComponent(panel.buildComponent(), panel.getTitle(), null);
      entries.put(panel, result);
    }
    return result;
  }
}
