/*
 * A shared text action that grows the current selection outward by one run of similar characters.
 * It reads the text between each end of the selection and the word boundary on that side. It picks
 * a character class from the characters touching the selection, then extends each end across the
 * adjoining run of that class. The caret stays on the same side as before.
 */
package nortania;

import javax.swing.ActionMap;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

final class SelectWordAction extends TextEditAction {
    private static final SelectWordAction INSTANCE = new SelectWordAction();

    public static void install(ActionMap actions) {
        actions.put(INSTANCE.getValue("Name"),INSTANCE);
    }

    private SelectWordAction() {
        super("select-word");
    }

    // counts consecutive characters of the given class, walking in direction dir
    private int countRun(String s,int i,int dir,int charClass) {
        int pos;
        int count = 0;
        while (( pos = i) >= 0 && pos < s.length() && charClass(s,i) == charClass) {
            i += dir;
            count++;
        }
        return count;
    }

    /**
     * Ranks characters so that the higher class wins when the two sides differ: letters 7, digits
     * 6, any other symbol 5, single quote 4, double quote 3, space 2, tab 1, and 0 for positions
     * outside the string.
     */
    private static int charClass(String s,int i) {
        if (i < 0 || i >= s.length())
            return 0;
        char ch = s.charAt(i);
        if (Character.isLetter(ch))
            return 7;
        if (Character.isDigit(ch))
            return 6;
        if (ch == '\'')
            return 4;
        if (ch == '"')
            return 3;
        if (ch == ' ')
            return 2;
        if (ch == '\t')
            return 1;
        return 5;
    }

    protected final boolean performAction(JTextComponent component,
                                    SelectionOptions options) {
        try {
            Caret caret = component.getCaret();
            int leftPos = caret.getDot();
            int rightPos = caret.getMark();
            // The dot may sit on either side of the mark; the lower of the two positions is the
            // left edge of the selection.
            boolean leftIsStart= leftPos < rightPos;
            int leftStartRightEnd = leftIsStart ? leftPos : rightPos;
            int rightStartLeftEnd = leftIsStart ? rightPos : leftPos;
            int leftStart_ = leftStartRightEnd;
            int leftStart = TextUtils.findWordStart(leftStart_,component);
            String leftString;
            // leftString is the text from the word start up to the left edge, and it is empty when
            // that edge already is a word start.
            if(leftStart == leftStart_)
                leftString = "";
            else {
                Preconditions.checkArgument(leftStart < leftStart_,"");
                leftString = component.getDocument().getText(leftStart,
                        leftStart_ - leftStart);
            }

            int rightEnd_ = rightStartLeftEnd;
            int rightEnd = TextUtils.findWordEnd(rightEnd_,component);
            String rightString;
            if(rightEnd_ == rightEnd)
                rightString = "";
            else {
                Preconditions.checkArgument(rightEnd_ < rightEnd,"");
                rightString = component.getDocument().getText(
                        rightEnd_,(rightEnd - rightEnd_));
            }
            int classOfSwell;
            // The class comes from the character just left or just right of the selection,
            // whichever ranks higher. For example, a space on the left (2) and a digit on the
            // right (6) picks 6, so only the digit run on the right is added. 0 means both strings
            // are empty.
            if ((classOfSwell = Math.max(
                    charClass(leftString,leftString.length() - 1),
                    charClass(rightString,0))) <= 0)
                return false;
            int leftSwell = countRun(leftString,leftString.length() - 1,-1,classOfSwell);
            int rightSwell = countRun(rightString,0,1,classOfSwell);
            if (leftSwell <= 0 && rightSwell <= 0)
                return false;
            int selStart = leftStartRightEnd - leftSwell;
            int selEnd = rightStartLeftEnd + rightSwell;
            int moveTarget = leftIsStart ? selStart : selEnd;
            // Setting the dot at the far end and then moving it to the near end leaves mark and
            // dot in their earlier order, so a selection made leftwards stays leftwards.
            caret.setDot(leftIsStart ? selEnd : selStart);
            caret.moveDot(moveTarget);
            return true;
        } catch (BadLocationException ignore) {
            return false;
        }
    }
}
