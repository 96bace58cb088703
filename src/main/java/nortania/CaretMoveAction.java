package nortania;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

/**
 * Moves the caret forward by one character.
 *
 * <p />
 * Has an option for selection.
 *
 */
final class CaretMoveAction extends CaretAction {

    /**
     * Stores the action for moving the caret forward.
     */
    private static final Action caretForwardAction = new CaretMoveAction("caret-forward", false);

    /**
     * Stores the action for extending the selection forward.
     */
    private static final Action selectionForwardAction = new CaretMoveAction("selection-forward", true);

    /**
     * Registers the actions of this class to the given action map.
     *
     * @param actionMap
     *            {@link ActionMap}
     */
    public static void registerActions(ActionMap actionMap) {
        // The map key is each action's NAME value, so the constructor names "caret-forward" and
        // "selection-forward" are the lookup keys.
        actionMap.put(caretForwardAction.getValue(Action.NAME), caretForwardAction);
        actionMap.put(selectionForwardAction.getValue(Action.NAME), selectionForwardAction);
    }

    /**
     * Indicates whether the selection should be extended.
     */
    private final boolean extendSelection;

    /**
     * Creates a new <code>CaretMoveAction</code> for caret actions.
     *
     * @param name
     *            {@link String}
     * @param extendSelection
     *            <code>boolean</code>
     */
    private CaretMoveAction(String name, boolean extendSelection) {
        super(name);
        this.extendSelection = extendSelection;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean performMove(JTextComponent component, MoveOptions options) {
        try {
            // get caret
            Caret caret = component.getCaret();
            // Returns false when the caret cannot move, so callers can tell a no-op from a move.
            int dot = caret.getDot();
            if (extendSelection) {
                // Only the dot moves and the mark stays, so the selection grows by one character
                // per call until the limit.
                if (dot >= getMoveLimit(dot, component, options)) {
                    return false;
                }
                caret.moveDot(dot + 1);
            } else {
                // collapse an existing selection to its end
                int mark = caret.getMark();
                // With no selection, advance one character unless already at the limit.
                if (mark == dot) {
                    if (mark >= getMoveLimit(mark, component, options)) {
                        return false;
                    }
                    caret.setDot(mark + 1);
                } else {
                    // An existing selection collapses to its later end without advancing further.
                    // Mark 3, dot 7 gives 7; mark 7, dot 3 also gives 7.
                    caret.setDot(Math.max(mark, dot));
                }
            }
            return true;
        } catch (BadLocationException e) {
            // A failure while computing the limit is reported as no move.
            return false;
        }
    }

    /**
     * Returns the position the caret may not move beyond, which is the end of the document unless the options
     * restrict it.
     *
     * @param start
     *            <code>int</code>
     * @param component
     *            {@link JTextComponent}
     * @param options
     *            {@link MoveOptions}
     * @return <code>int</code>
     * @throws BadLocationException
     */
    private static int getMoveLimit(int start, JTextComponent component, MoveOptions options)
            throws BadLocationException {
        // A null options means unrestricted, so the limit is the document length.
        if (options != null && options.isRestricted()) {
            return TextPositions.getLimit(start, component);
        }
        return component.getDocument().getLength();
    }

}
