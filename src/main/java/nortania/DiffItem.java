package nortania;

import java.awt.ComponentOrientation;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * One pane of a text comparison: a SyntaxEditor in a scroll pane, showing one side. Scrolling
 * the pane is reported to the change listeners with the pane itself as event source. The left
 * pane keeps its vertical scroll bar on the outer (left) edge.
 */
public final class DiffItem implements Focusable {

    private final SyntaxEditor editor;
    private final PaneScrollPane scrollPane;
    private final List listeners = new ArrayList();
    private EntrySource source;
    private DiffTextArea textArea;

    private DiffItem(SyntaxEditor editor, boolean left) {
        this.editor = (SyntaxEditor) Preconditions.checkNotNull(editor);
        this.scrollPane = new PaneScrollPane(editor);
        if (left) {
            // Only the scroll pane's layout is flipped; the editor keeps its own orientation.
            scrollPane.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        }
        scrollPane.getViewport().addChangeListener(new ViewportListener(this));
    }

    public static DiffItem createLeft(ColorScheme2 colors, SelectionOptions options) {
        return new DiffItem(new SyntaxEditor(colors, options), true);
    }

    public static DiffItem createRight(ColorScheme2 colors, SelectionOptions options) {
        return new DiffItem(new SyntaxEditor(colors, options), false);
    }

    /**
     * A left pane whose colours come from the context.
     */
    public static DiffItem create(PaneContext context, SelectionOptions options) {
        return new DiffItem(new SyntaxEditor(context, options), true);
    }

    public static DiffItem createRight(PaneContext context, SelectionOptions options) {
        return new DiffItem(new SyntaxEditor(context, options), false);
    }

    public final SyntaxEditor getEditor() {
        return editor;
    }

    /**
     * The editor is what takes the focus.
     */
    public final FocusableWidget getWidget() {
        return editor;
    }

    /**
     * The editor with the editing steps of a merge, made on first use.
     */
    public final synchronized DiffTextArea getTextArea() {
        if (textArea == null) {
            textArea = new DiffTextArea(editor);
        }
        return textArea;
    }

    /**
     * The scroll pane holding the editor; focus requests go on to the editor.
     */
    public final JComponent getContainer() {
        return scrollPane;
    }

    public final JComponent getComponent() {
        return scrollPane;
    }

    /**
     * The component that stands for this pane in focus and selection tracking: the editor.
     */
    public final JComponent getSelectable() {
        return editor;
    }

    /**
     * Shows the side in the editor.
     */
    public final void setSource(EntrySource source) {
        this.source = (EntrySource) Preconditions.checkNotNull(source);
        editor.setDocument(source);
    }

    public final void setEntrySource(EntrySource source) {
        setSource(source);
    }

    /**
     * The side shown, null until one is set.
     */
    public final EntrySource getEntrySource() {
        return source;
    }

    /**
     * The document of the editor.
     */
    public final Comparison getComparison() {
        return editor.getDocumentModel();
    }

    /**
     * Identifies the pane's document for matching.
     */
    public final Comparison getKey() {
        return getComparison();
    }

    /**
     * The factory of the shown document, which also decides how lines are matched and laid out.
     */
    public final ComponentFactory2 getHelper() {
        return getComparison().getFactory();
    }

    public final void select(SelectionPoint selection) {
        Preconditions.checkNotNull(selection);
        selection.apply(editor);
    }

    public final Rectangle getViewRect() {
        return scrollPane.getViewport().getViewRect();
    }

    public final Point getViewPosition() {
        return scrollPane.getViewport().getViewPosition();
    }

    public final void setViewPosition(Point position) {
        scrollPane.getViewport().setViewPosition(position);
    }

    public final void repaint() {
        scrollPane.repaint();
        editor.repaint();
    }

    public final void addChangeListener(ChangeListener listener) {
        Preconditions.checkNotNull(listener);
        listeners.add(listener);
    }

    private void fireChanged() {
        final ChangeEvent event = new ChangeEvent(this);
        for (final Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
            ((ChangeListener) it.next()).stateChanged(event);
        }
    }

    /**
     * Passes viewport changes on as changes of the pane.
     */
    private static final class ViewportListener implements ChangeListener {
        private final DiffItem pane;

        ViewportListener(DiffItem pane) {
            this.pane = pane;
        }

        public final void stateChanged(ChangeEvent e) {
            pane.fireChanged();
        }
    }

    private static final class PaneScrollPane extends JScrollPane {
        private final SyntaxEditor editor;

        PaneScrollPane(SyntaxEditor editor) {
            super(editor);
            this.editor = editor;
            getViewport().setScrollMode(JViewport.BLIT_SCROLL_MODE);
        }

        public final boolean requestFocusInWindow() {
            return editor.requestFocusInWindow();
        }

        public final void requestFocus() {
            editor.requestFocus();
        }
    }
}
