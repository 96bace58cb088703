package nortania;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.DefaultEditorKit;
import javax.swing.text.PlainDocument;

/**
 * Two roles.
 * <p>
 * As a text document (created with the line model arguments) it is the Swing document a
 * SyntaxEditor shows. Its lines are described by a ViewModel, which also knows the document's
 * view and factory; getRootElement gives line access by index and offset.
 * <p>
 * As a directory node (created by the create methods) it is a folder of a directory comparison:
 * the left and right directories, its relative path, the file results and the compared
 * subfolders.
 */
public class Comparison extends PlainDocument implements DocumentModel {

    // Document role.
    private ViewModel viewModel;

    // Directory role.
    private final FileResolver leftRoot;
    private final FileResolver rightRoot;
    private final RelativePath path;
    private final Comparison parent;
    private final String rightName;
    private final List children = new ArrayList();
    private List files = new ArrayList();
    private boolean changed;
    private boolean finished;

    /**
     * The line breaks are used when the text is written out; fonts and styles are taken by the
     * editor from its own settings, so they are not kept here.
     */
    public Comparison(LineBreaks lineBreaks, Fonts fonts, CharLineSource lines, TextStyles styles) {
        Preconditions.checkNotNull(lines);
        if (lineBreaks != null) {
            putProperty(DefaultEditorKit.EndOfLineStringProperty, lineBreaks.getSeparator());
        }
        this.leftRoot = null;
        this.rightRoot = null;
        this.path = null;
        this.parent = null;
        this.rightName = null;
    }

    private Comparison(FileResolver leftRoot, FileResolver rightRoot, RelativePath path, Comparison parent,
            String rightName) {
        this.leftRoot = (FileResolver) Preconditions.checkNotNull(leftRoot);
        this.rightRoot = (FileResolver) Preconditions.checkNotNull(rightRoot);
        this.path = (RelativePath) Preconditions.checkNotNull(path);
        this.parent = parent;
        this.rightName = rightName;
    }

    // ---- document role

    /**
     * The line model of the text, made on first use.
     */
    public final synchronized ViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModel(this);
        }
        return viewModel;
    }

    public final DocumentView getView() {
        return getViewModel().getView();
    }

    public final ComponentFactory2 getFactory() {
        return getViewModel().getFactory();
    }

    /**
     * The lines of the text: getElementCount, getElement(line index) and findElement(offset).
     */
    public final LineRoot getRootElement() {
        return new LineRoot(getViewModel());
    }

    /**
     * True while the clipboard holds text that could be pasted.
     */
    public final boolean canPaste() {
        try {
            final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            return clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor);
        } catch (IllegalStateException e) {
            // The clipboard is busy.
            return false;
        } catch (java.awt.HeadlessException e) {
            return false;
        }
    }

    /**
     * True for documents that show a compared side; the empty document an editor starts with is
     * not available for focusing.
     */
    public boolean isAvailable() {
        return false;
    }

    /**
     * Called when an editor gives the document up. The line model is dropped (it is built again
     * on next use) unless the document keeps it for being shown again.
     */
    public final synchronized void dispose() {
        if (!keepsLineModel()) {
            viewModel = null;
        }
    }

    protected boolean keepsLineModel() {
        return false;
    }

    /**
     * Line access on top of the view model.
     */
    public static final class LineRoot {
        private final ViewModel model;

        LineRoot(ViewModel model) {
            this.model = model;
        }

        public final int getElementCount() {
            return model.size();
        }

        public final EditorResult getElement(int index) {
            return model.get(index);
        }

        /**
         * The line containing the offset, or null.
         */
        public final EditorResult findElement(int offset) {
            return (EditorResult) model.itemAtOffset(offset);
        }
    }

    // ---- directory role

    /**
     * The root of a directory comparison.
     */
    public static Comparison create(FileResolver left, FileResolver right) {
        return new Comparison(left, right, RelativePath.ROOT, null, null);
    }

    /**
     * A compared subfolder. rightName is set when the right folder's name is spelled differently
     * from the left one, otherwise null.
     */
    public static Comparison create(RelativePath path, Comparison parent, String rightName) {
        Preconditions.checkNotNull(parent);
        return new Comparison(parent.leftRoot, parent.rightRoot, path, parent, rightName);
    }

    public final Comparison getParent() {
        return parent;
    }

    public final RelativePath getPath() {
        return path;
    }

    /**
     * The path that names of entries in this folder are resolved against.
     */
    public final RelativePath getRootPath() {
        return path;
    }

    public final File getLeftFile() {
        if (parent == null) {
            return leftRoot.resolve(new PathName(""));
        }
        return new File(parent.getLeftFile(), path.getName());
    }

    public final File getRightFile() {
        if (parent == null) {
            return rightRoot.resolve(new PathName(""));
        }
        return new File(parent.getRightFile(), rightName != null ? rightName : path.getName());
    }

    /**
     * Set when this folder matched the filter, so everything below it counts as matched too.
     */
    public final boolean isChanged() {
        return changed;
    }

    public final void setDirty(boolean dirty) {
        this.changed = dirty;
    }

    /**
     * The compared files of this folder.
     */
    public final void setResults(List results) {
        Preconditions.checkState(!finished, "comparison is finished");
        this.files = new ArrayList(results);
    }

    /**
     * Called once the files of this folder are compared; the file list can't change afterwards.
     */
    public final void prepareResults() {
        files = Collections.unmodifiableList(files);
    }

    public final List getFiles() {
        return files;
    }

    public final void addChild(Comparison child) {
        Preconditions.checkNotNull(child);
        Preconditions.checkState(!finished, "comparison is finished");
        Preconditions.checkArgument(child.parent == this, "not a subfolder of this folder");
        children.add(child);
    }

    public final List getChildren() {
        return Collections.unmodifiableList(children);
    }

    /**
     * Ends building: no subfolders or results can be added to the tree any more.
     */
    public final void finish() {
        finished = true;
        files = Collections.unmodifiableList(files);
        for (final Iterator it = children.iterator(); it.hasNext();) {
            ((Comparison) it.next()).finish();
        }
    }

    public String toString() {
        return path != null ? String.valueOf(path) : super.toString();
    }
}
