/*
 * Background worker at minimum priority that starts itself on construction and computes line-based
 * changes for files of a comparison tree. scanTree replaces the queue with every ownerless file of
 * the tree, sorted. A selection event pushes a single file to the front of the queue. Both wake
 * the worker through this thread's monitor. The worker locks files one at a time, putting files it
 * cannot lock at the back. It prepares each locked file, builds changes for changed non-binary
 * files when the panel setting allows it, then releases the lock and fires a change notification.
 */
package nortania;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CompareThread extends Thread implements ChangeListener2 {

    private static final Logger2 LOG = LoggerFactory.getLogger("nortania.directory.changesThread");
    private final List        pending= new ArrayList();
    private final ListenerNotifier notifier;
    private final Provider providers;
    private final LockManager lockManager;
    /**
     * The last value passed to scanTree. It is handed to every buildChanges call.
     */
    private boolean           forceSync;

    public CompareThread(LockManager lockManager, ListenerNotifier notifier, Provider providers) {
        super("Compare-Thread");
        this.lockManager = lockManager;
        this.notifier = notifier;
        this.providers = providers;
        setPriority(Thread.MIN_PRIORITY);
        // The listener is registered and all fields are assigned before start, so the worker sees
        // a fully wired object.
        notifier.addListener(this);
        start();
    }

    public final synchronized void onSelectionChanged(ChangeEvent2 file, boolean added, boolean quiet) {
        // Only additions are queued; removal events are ignored.
        if (!added) {
            return;
        }
        file.markPending();
        // Inserted at the front so a file that was just selected is processed before the scanned
        // backlog.
        pending.add(0, file);
        notifyAll();
    }

    protected final void processFiles() {
        // One budget of Integer.MAX_VALUE is shared by every prepare call in this loop.
        Budget limit = new Budget(Integer.MAX_VALUE);
        // Runs until interrupted (the window closed).
        while (!isInterrupted()) {
            ChangeEvent2 file = nextFile();
            if (file == null) {
                // Null means the wait was interrupted or woke up with an empty queue. The loop
                // condition then decides whether to stop.
                continue;
            }
            try {
                LOG.debug("Processing file " + file.getName() + ".");
                try {
                    file.prepare(Environment.current(), limit);
                    if (file.getStatus() != CompareStatus.UNCHANGED) {
                        if (file.getContentType() == ContentType.BINARY) {
                            // These continue statements still run both finally blocks, so the lock
                            // is released and the notification fired even when no changes are
                            // built.
                            continue;
                        }
                        boolean enabled = providers.createPanel().getTarget().isEvaluateLineBasedChanges();
                        if (!enabled) {
                            continue;
                        }
                        ChangesBuilder implementation= new ChangesBuilder(file);
                        implementation.buildChanges(forceSync);
                    }
                } finally {
                    // Releases the lock taken in nextFile on every path out of the inner block.
                    lockManager.release(file);
                }
            } catch (IOException e) {
                // An IO failure is only logged, and the file still gets its change notification.
                LOG.debug("Failed to process file " + file.getName() + ": " + e);
            } finally {
                notifier.fireChanged(file, false);
            }
        }
    }

    public final void run() {
        processFiles();
    }

    public final void onIdle() {
    }

    public final synchronized void scanTree(Comparison root, boolean forceSync) {
        this.forceSync = forceSync;
        // A new scan discards everything still queued, including files queued by earlier selection
        // events.
        pending.clear();
        pending.addAll(collect(root));
        Collections.sort(pending, new EntryComparator());
        notifyAll();
    }

    private ChangeEvent2 nextFile() {
        while (true) {
            try {
                synchronized (this) {
                    if (pending.isEmpty()) {
                        // A single wait, not a loop. A wake-up with an empty queue returns null to
                        // processFiles, which calls again.
                        wait();
                    }
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag that wait cleared, so the processFiles loop ends.
                interrupt();
                return null;
			}
            synchronized (this) {
                if (pending.isEmpty()) {
                    return null;
                }
                ChangeEvent2 file = (ChangeEvent2) pending.remove(0);
                LOG.debug("Checking file " + file.getName() + ".");
                if (!lockManager.tryLock(file)) {
                    // put the locked file back at the end and retry later
                    pending.add(file);
                    LOG.debug("File " + file.getName() + " is locked.");
                    // The 0.1 second sleep happens while this object's monitor is held, so
                    // selection and scan calls wait that long too.
                    EdtUtils.sleepSeconds(0.1D);
                } else {
                    // A file that has no result and either has an owner or is unchanged needs no
                    // work. It is unlocked and the next file is tried.
                    if ((file.getOwner() != null || file.getStatus() == CompareStatus.UNCHANGED) && file.getResult() == null) {
                        LOG.debug("File " + file.getName() + " has state/is unchanged.");
                        lockManager.release(file);
                    } else {
                        return file;
                    }
                }
            }
        }
    }

    /**
     * The HashSet keeps each file once even if the tree yields it twice. Only files without an
     * owner are kept.
     */
    private static Set collect(Comparison comparison) {
        Set result= new HashSet();
        List pending= new ArrayList();
        collectFiles(comparison, pending);
        Iterator it = pending.iterator();
        while (it.hasNext()) {
            ChangeEvent2 item= (ChangeEvent2) it.next();
            if (item.getOwner() == null) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Depth-first: a node's own files come before those of its children, recursively.
     */
    private static void collectFiles(Comparison comparison, List result) {
        result.addAll(comparison.getFiles());
        Iterator it = comparison.getChildren().iterator();
        while (it.hasNext()) {
            Comparison child= (Comparison) it.next();
            collectFiles(child, result);
        }
    }
}
