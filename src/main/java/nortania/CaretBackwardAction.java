/*
 * Two shared actions move the caret one position left in a text component: one plain and one that
 * extends the selection. install registers both in an ActionMap under their names. Movement stops
 * at a lower bound, which is 0 unless the options allow pasting, in which case CaretPositions
 * supplies it.
 */
package nortania;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

final class CaretBackwardAction extends AbstractCaretAction {
    private final boolean extendSelection;
    /**
     * Shared instances registered under the Swing names caret-backward and selection-backward, so
     * install replaces any action already stored under those keys.
     */
    private static final Action backwardAction = new CaretBackwardAction("caret-backward", false);
    private static final Action selectionBackwardAction = new CaretBackwardAction("selection-backward", true);

    public static void install(ActionMap actions) {
        actions.put(backwardAction.getValue("Name"), backwardAction);
        actions.put(selectionBackwardAction.getValue("Name"), selectionBackwardAction);
    }

    private CaretBackwardAction(String name, boolean extendSelection) {
        super(name);
        this.extendSelection = extendSelection;
    }

    /**
     * Returns true when the caret moved. When extending, only the dot moves. Otherwise an existing
     * selection collapses to its start, e.g. mark 10 and dot 4 give dot 4. With no selection, the
     * caret steps back by one, but only while it is above the bound. A BadLocationException yields
     * false.
     */
    protected final boolean moveCaret(JTextComponent textComponent, SelectionOptions autoIndentModel) {
        try {
            Caret moveSteps = textComponent.getCaret();
            int dot = moveSteps.getDot();
            if(this.extendSelection) {
                if(dot > computeSteps(dot, textComponent, autoIndentModel)) {
                    moveSteps.moveDot(dot - 1);
                    return true;
                } 
            } else {
                int mark;
                if((mark = moveSteps.getMark()) == dot) {
                    if(mark > computeSteps(mark, textComponent, autoIndentModel)) {
                        moveSteps.setDot(mark - 1);
                        return true;
                    } 
                } else {
                    moveSteps.setDot(Math.min(mark, dot));
                    return true;
                } 
            } 
        } catch (BadLocationException e) {
        } 
        return false;
    }

    private static int computeSteps(int caretPos, JTextComponent textComponent, SelectionOptions autoIndentModel) throws BadLocationException {
        if(autoIndentModel != null && autoIndentModel.canPaste()) {
            return CaretPositions.getLowerBound(caretPos, textComponent);
        } 
        return 0;
    }
}
