package nortania;

import java.util.Collections;
import java.util.List;

/**
 * Three uses. Made for a Comparison document it is the line model of the text: its lines (the
 * entries of the document's view) by index and by offset, the view and the factory of the
 * document's nodes. Made for the state of a directory compare window it carries that state, and
 * made with ViewModel.of it carries the text view settings of a merge window.
 */
public final class ViewModel implements SiblingRef {

    private final Comparison document;
    private final DocumentView view;
    private final StateAdapter state;
    private final TextViewSettings settings;
    private ComponentFactory2 factory;

    public ViewModel(Comparison document) {
        this.document = (Comparison) Preconditions.checkNotNull(document);
        this.view = new FilteredView(this);
        this.state = null;
        this.settings = null;
        if (document instanceof EntrySource) {
            BlockIndex.register(((EntrySource) document).getKey(), this);
        }
    }

    public ViewModel(StateAdapter state) {
        this.document = null;
        this.view = null;
        this.state = (StateAdapter) Preconditions.checkNotNull(state);
        this.settings = null;
    }

    private ViewModel(TextViewSettings settings) {
        this.document = null;
        this.view = null;
        this.state = null;
        this.settings = (TextViewSettings) Preconditions.checkNotNull(settings);
    }

    /**
     * The model of a merge window showing its texts with the settings.
     */
    public static ViewModel of(TextViewSettings settings) {
        return new ViewModel(settings);
    }

    public final StateAdapter getState() {
        return state;
    }

    public final TextViewSettings getSettings() {
        return settings;
    }

    public final Comparison getDocument() {
        return document;
    }

    public final DocumentView getView() {
        return view;
    }

    /**
     * The factory deciding how the nodes of the document are navigated and shown: unchanged nodes
     * are skipped when navigating, the lines of a node are selected, and the decorated block is
     * the whole text.
     */
    public final synchronized ComponentFactory2 getFactory() {
        if (factory == null) {
            factory = LineDecorator.ofInverted(new WholeText(this), false);
        }
        return factory;
    }

    private List lines() {
        return view != null ? view.getEntries() : Collections.EMPTY_LIST;
    }

    public final int size() {
        return lines().size();
    }

    public final EditorResult get(int index) {
        return (EditorResult) lines().get(index);
    }

    public final Entry getEntry(int index) {
        return (Entry) lines().get(index);
    }

    public final Object itemAt(int index) {
        return lines().get(index);
    }

    /**
     * The line with the index, or null for an index outside the model.
     */
    public final EditorResult entryAt(int index) {
        final List lines = lines();
        return index >= 0 && index < lines.size() ? (EditorResult) lines.get(index) : null;
    }

    /**
     * The index of the line, -1 for a line the model does not hold.
     */
    public final int indexOf(EditorResult line) {
        return lines().indexOf(line);
    }

    /**
     * The line holding the offset: the last line starting at or before it. Null before the first
     * line or for an empty model.
     */
    public final Object itemAtOffset(int offset) {
        final List lines = lines();
        int low = 0;
        int high = lines.size() - 1;
        EditorResult found = null;
        while (low <= high) {
            final int middle = (low + high) >>> 1;
            final EditorResult line = (EditorResult) lines.get(middle);
            if (line.getStartOffset() <= offset) {
                found = line;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        return found;
    }

    /**
     * Called after an edit inserted (added) or removed (removed) a line of the model's sequence;
     * the lines are updated to match. An inserted line goes to its index in the sequence.
     */
    public final void lineChanged(Entry added, Entry removed, EditOperation operation) {
        Preconditions.checkNotNull(operation);
        final List lines = lines();
        if (removed != null) {
            lines.remove(removed);
        }
        if (added != null && !lines.contains(added)) {
            lines.add(Math.min(Math.max(added.getIndex(), 0), lines.size()), added);
        }
    }

    /**
     * All lines of the model as one block of equal lines.
     */
    private static final class WholeText implements LineSpec {
        private final ViewModel model;

        WholeText(ViewModel model) {
            this.model = model;
        }

        public final int getStart() {
            return 0;
        }

        public final int getEnd() {
            return model.size() - 1;
        }

        public final int getLength() {
            return model.size();
        }

        public final Content getStyle() {
            return LineDecorator.EQUALS_STYLE;
        }
    }
}
