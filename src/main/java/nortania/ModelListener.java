package nortania;

import java.util.List;

/**
 * Two uses. Made for a SyntaxEditor it refreshes the editor after its document changed: the view
 * is laid out and painted again. Made for the preview of a directory comparison it finds the next
 * row with differences after the selected one: it is ready while there is one, refreshState moves
 * the selection there, and the owner is refreshed whenever the rows change.
 */
final class ModelListener implements Refreshable2, ChangeListener {

    private final SyntaxEditor editor;
    private final ComparisonView view;
    private final Updatable owner;

    ModelListener(SyntaxEditor editor) {
        this.editor = (SyntaxEditor) Preconditions.checkNotNull(editor);
        this.view = null;
        this.owner = null;
    }

    ModelListener(ComparisonView view, Updatable owner) {
        this.editor = null;
        this.view = (ComparisonView) Preconditions.checkNotNull(view);
        this.owner = (Updatable) Preconditions.checkNotNull(owner);
    }

    public final void refresh() {
        if (editor != null) {
            editor.revalidate();
            editor.repaint();
        }
    }

    /**
     * The rows changed.
     */
    public final void changed() {
        if (owner != null) {
            owner.refresh();
        }
    }

    public final boolean isReady() {
        return view != null && findNext() != null;
    }

    /**
     * Selects the next row with differences, if there is one.
     */
    public final void refreshState() {
        final Object next = findNext();
        if (next != null) {
            TableSelection.selectObject(ComparisonView.getTable(view).getTable(), next);
        }
    }

    /**
     * The first selectable row after the selected one (after none: the first selectable row).
     */
    private Object findNext() {
        final List rows = view.getSelectable();
        final Object selected = TableSelection.singleSelectedObject(ComparisonView.getTable(view).getTable());
        int index = selected != null ? rows.indexOf(selected) + 1 : 0;
        for (; index < rows.size(); index++) {
            final Object row = rows.get(index);
            if (view.isSelectable(row)) {
                return row;
            }
        }
        return null;
    }
}
