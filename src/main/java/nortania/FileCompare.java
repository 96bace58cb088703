package nortania;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * The comparison of two files shown in a compare panel: it reads both files (in the encodings
 * chosen for the sides) in the background, shows them, follows edits of the shown texts, and
 * reads them again on request ("Reload Files") or when an encoding changes. Listeners are
 * refreshed whenever a comparison starts or ends.
 */
public final class FileCompare implements Stateful, Refreshable5, ComparisonRequest {

    private final SyncOptions panel;
    private final DiffSession session;
    private final FileModels fileModels;
    private final AppContext dispatcher;
    private final StateHolder leftState;
    private final StateHolder rightState;
    private final EditWatcher commandQueue;
    private final List listeners = new ArrayList();
    private final Callback runner = new ThreadStarter(null);
    private File leftFile;
    private File rightFile;
    private boolean running;
    private boolean pending;

    public FileCompare(SyncOptions panel, SinkModel sinkModel, File leftFile, File rightFile, AppContext dispatcher) {
        this.panel = (SyncOptions) Preconditions.checkNotNull(panel);
        this.dispatcher = (AppContext) Preconditions.checkNotNull(dispatcher);
        this.session = new DiffSession(new BothFilesExist(), sinkModel);
        this.fileModels = new FileModels(this);
        this.leftState = new StateHolder(this);
        this.rightState = new StateHolder(this);
        this.commandQueue = new EditWatcher();
        this.leftFile = leftFile;
        this.rightFile = rightFile;
    }

    public final SyncOptions getComparePanel() {
        return panel;
    }

    /**
     * The left side as last read: its file and encoding.
     */
    public final DiffSide getLeftModel() {
        return session.getLeftSide();
    }

    public final DiffSide getRightModel() {
        return session.getRightSide();
    }

    /**
     * The encoding chosen for the left file (empty for the system's default).
     */
    public final StateHolder getLeftState() {
        return leftState;
    }

    public final StateHolder getRightState() {
        return rightState;
    }

    public final File getLeftFile() {
        return leftFile;
    }

    public final File getRightFile() {
        return rightFile;
    }

    public final void addListener(Refreshable listener) {
        listeners.add(Preconditions.checkNotNull(listener));
    }

    /**
     * Reads both files and compares them. Ignored while a comparison runs.
     */
    public final void compare() {
        EdtUtils.assertEdt();
        if (running || leftFile == null || rightFile == null) {
            return;
        }
        running = true;
        notifyListeners(this);
        final FileNode left = new FileSide(leftFile);
        final FileNode right = new FileSide(rightFile);
        runner.accept(new CompareRun(this, new SyncResultCallback(this, left, right, leftFile, rightFile)));
    }

    /**
     * Compares two other files in this panel.
     */
    public final void setFiles(File left, File right) {
        this.leftFile = (File) Preconditions.checkNotNull(left);
        this.rightFile = (File) Preconditions.checkNotNull(right);
        pending = pending || running;
        compare();
    }

    /**
     * Files can be read again while both are chosen and no comparison runs.
     */
    public final boolean isDone() {
        return !running && leftFile != null && rightFile != null;
    }

    /**
     * Reads both files again ("Reload Files"); changes not saved are dropped.
     */
    public final void reset() {
        compare();
    }

    /**
     * An encoding was changed: the files are read again in the chosen encodings.
     */
    public final void refresh() {
        compare();
    }

    /**
     * Stops following the edits of the shown texts.
     */
    public final void dispose() {
        commandQueue.stop();
    }

    /**
     * Without a new result (the comparison was refused because a file is missing) the panel keeps
     * what it shows; the header of a missing file is disabled and the user is told.
     */
    static void syncFromModels(FileCompare compare) {
        final boolean leftExists = compare.leftFile != null && compare.leftFile.isFile();
        final boolean rightExists = compare.rightFile != null && compare.rightFile.isFile();
        compare.panel.getLeftHeader().setEnabled(leftExists);
        compare.panel.getRightHeader().setEnabled(rightExists);
        notifyListeners(compare);
        if (!leftExists || !rightExists) {
            final File missing = leftExists ? compare.rightFile : compare.leftFile;
            Dialogs.showError("File Compare", "The file '" + missing + "' does not exist.", null, compare.dispatcher);
        }
    }

    static SyncOptions getComparePanelOf(FileCompare compare) {
        return compare.panel;
    }

    static EditWatcher getCommandQueue(FileCompare compare) {
        return compare.commandQueue;
    }

    static void notifyListeners(FileCompare compare) {
        for (final Iterator it = new ArrayList(compare.listeners).iterator(); it.hasNext();) {
            ((Refreshable) it.next()).refresh2();
        }
    }

    static FileModels getFileModels(FileCompare compare) {
        return compare.fileModels;
    }

    /**
     * The window context errors are reported to.
     */
    static AppContext getDispatcher(FileCompare compare) {
        return compare.dispatcher;
    }

    static void ended(FileCompare compare) {
        compare.running = false;
        notifyListeners(compare);
        if (compare.pending) {
            compare.pending = false;
            compare.compare();
        }
    }

    /**
     * Compares the sides of the file nodes; a null node keeps its side's current text.
     */
    static final class FileModels {
        private final FileCompare owner;

        FileModels(FileCompare owner) {
            this.owner = owner;
        }

        /**
         * Null when the comparison is refused, i.e. a file to compare is not an existing file.
         */
        final NodeValue compare(FileNode left, FileNode right, ProgressListener listener) throws IOException {
            return owner.session.compare(sourceOf(left, owner.leftState), sourceOf(right, owner.rightState), listener);
        }

        private static SideSource sourceOf(FileNode node, StateHolder encoding) {
            return node != null ? (SideSource) new LoadFile(node.getFile(), encoding.getValue()) : new KeepSide();
        }
    }

    /**
     * Follows the edits of the texts of the comparison shown last: a while after the last edit the
     * lines of both texts are taken anew and compared again.
     */
    static final class EditWatcher extends CoalescingTimer implements DocumentListener {
        private SyncOptions panel;
        private NodeValue shown;

        EditWatcher() {
            super(700, true);
        }

        final void submit(SyncOptions panel, NodeValue result) {
            Preconditions.checkNotNull(panel);
            Preconditions.checkNotNull(result);
            stop();
            this.panel = panel;
            this.shown = result;
            result.getLeftSource().addDocumentListener(this);
            result.getRightSource().addDocumentListener(this);
        }

        final void stop() {
            if (shown != null) {
                shown.getLeftSource().removeDocumentListener(this);
                shown.getRightSource().removeDocumentListener(this);
                shown = null;
            }
        }

        public final void insertUpdate(DocumentEvent e) {
            schedule();
        }

        public final void removeUpdate(DocumentEvent e) {
            schedule();
        }

        public final void changedUpdate(DocumentEvent e) {
        }

        protected final void onTimeout() {
            if (shown == null || panel.getCurrentDiff() != shown) {
                return;
            }
            reline(shown.getLeftSource(), shown.getLeftDocument());
            reline(shown.getRightSource(), shown.getRightDocument());
            new CellUpdate(panel, shown, panel.getViewSettings()).run();
        }

        private static void reline(EntrySource source, ImageUtil row) {
            source.getModel().relineFromText(DocumentSource.getRoot(row));
        }
    }

    /**
     * Runs the comparison in the background and ends it on the event thread afterwards.
     */
    private static final class CompareRun implements ErrorHandler {
        private final FileCompare owner;
        private final ErrorHandler comparison;

        CompareRun(FileCompare owner, ErrorHandler comparison) {
            this.owner = owner;
            this.comparison = comparison;
        }

        public final void handle(ProgressListener listener, Selectable item) throws ComparisonException {
            try {
                comparison.handle(listener, item);
            } finally {
                EdtUtils.runOnEdt(new Ended(owner));
            }
        }
    }

    private static final class Ended implements Runnable {
        private final FileCompare owner;

        Ended(FileCompare owner) {
            this.owner = owner;
        }

        public final void run() {
            ended(owner);
        }
    }

    /**
     * A side is read from its file in the chosen encoding.
     */
    private static final class LoadFile implements SideSource {
        private final File file;
        private final NullableString encoding;

        LoadFile(File file, NullableString encoding) {
            this.file = file;
            this.encoding = encoding;
        }

        public final DiffSide resolve(DiffSide current) {
            return new DiffSide(file, encoding);
        }
    }

    private static final class KeepSide implements SideSource {
        public final DiffSide resolve(DiffSide current) {
            return null;
        }
    }

    /**
     * Compares only when both files to compare exist.
     */
    private static final class BothFilesExist implements PairMatcher {
        public final boolean matches(BooleanPair left, BooleanPair right) {
            return left.getSecond() && right.getSecond();
        }
    }

    /**
     * A file of the comparison as a file node.
     */
    private static final class FileSide implements FileNode {
        private final File file;

        FileSide(File file) {
            this.file = file;
        }

        public final String getName() {
            return file.getName();
        }

        public final String getSubName() {
            return file.getParent();
        }

        public final CompareStatus getStatus() {
            return null;
        }

        public final File getFile() {
            return file;
        }
    }
}
