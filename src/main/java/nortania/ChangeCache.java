package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Cache of changed nodes, built in the background.
 */
public final class ChangeCache {

    /**
     * Logger for the change cache.
     */
    private static final Logger2 CACHE_KEY =
        LoggerFactory.getLogger("sc.changereport.changecache");

    /**
     * Root of comparison tree, used as root for filtering.
     */
    private final CompareEditorSettings source;

    /**
     * Application context.
     */
    private final AppContext context;

    /**
     * Filter settings to specify which elements to include.
     */
    private final FilterSource settings;

    /**
     * Listeners to notify when change map has been rebuilt.
     */
    private final List listeners;

    /**
     * Map from node to a list of all changed comparison tree children.
     */
    private Map cache;

    /**
     * Worker thread for building complete cache in the background.
     */
    private Thread worker;

    public ChangeCache(CompareEditorSettings source, AppContext context, FilterSource settings) {
        this.source = source;
        this.context = context;
        this.settings = settings;
        this.listeners = new ArrayList();
    }

    /**
     * Discard cached results.
     */
    public final synchronized void invalidate() {
        // Must run on the EDT. Listeners fire only when a cache actually existed, so repeated
        // invalidation notifies once.
        EdtUtils.assertEdt();
        if (cache == null)
            return;
        cache = null;
        this.fireChanged();
    }

    /**
     * Return list of matching nodes, or null if map does not contain results
     * for all given nodes.
     */
    public final synchronized List lookup(Object node, List scope) {
        EdtUtils.assertEdt();
        // A miss occurs when nothing is cached or any scope node lacks an entry. At most one
        // worker is started until clearWorker resets it. Null here means "not ready", not "no
        // changes".
        if ((cache == null) || !cache.keySet().containsAll(scope)) {
            if (worker == null) {
                worker = new CacheWorker(this, scope);
                worker.start();
            }
            return null;
        }

        List list = (List)cache.get(node);
        // Null is also returned when the scope is covered but the node has no entry.
        if (list == null)
            return null;
        // Callers get a read-only view of the cached list, not a copy.
        return Collections.unmodifiableList(list);
    }

    /**
     * Notify listeners that a change has happened.
     */
    private void fireChanged() {
        // Listeners are called on the EDT in the order they were added.
        EdtUtils.assertEdt();
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            ChangeListener listener = (ChangeListener)it.next();
            listener.changed();
        }
    }

    /**
     * Add a listener to be notified when the map is ready.
     */
    public final void addListener(ChangeListener listener) {
        listeners.add(listener);
    }

    static FilterSource getSettings(ChangeCache changeCache) {
        return changeCache.settings;
    }

    static CompareEditorSettings getSource(ChangeCache changeCache) {
        return changeCache.source;
    }

    static Logger2 getLogger() {
        return CACHE_KEY;
    }

    static AppContext getContext(ChangeCache changeCache) {
        return changeCache.context;
    }

    /**
     * These static accessors expose private state to package code. setCache and clearWorker do not
     * take the instance lock themselves.
     */
    static Map setCache(ChangeCache changeCache, Map map) {
        changeCache.cache = map;
        return map;
    }

    /**
     * Forget the worker thread; the given thread is ignored.
     */
    static Thread clearWorker(ChangeCache changeCache, Thread thread) {
        // With worker cleared, the next incomplete lookup may start a new worker.
        changeCache.worker = null;
        return null;
    }

    static void notifyListeners(ChangeCache changeCache) {
        changeCache.fireChanged();
    }
}
