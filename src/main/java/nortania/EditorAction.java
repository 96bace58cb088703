package nortania;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * An editing action. Made with a name it works on the text component the event comes from
 * (e.g. as an entry of the editor's action map) and subclasses override performEnter; made with an
 * ElementHolder it works on the holder's editor and subclasses override isEnabledFor and perform.
 */
public abstract class EditorAction extends TextAction {

    private final ElementHolder holder;

    protected EditorAction(String name) {
        super(name);
        this.holder = null;
    }

    protected EditorAction(ElementHolder holder) {
        super("editor-action");
        this.holder = (ElementHolder) Preconditions.checkNotNull(holder);
    }

    public final void actionPerformed(ActionEvent event) {
        if (holder != null) {
            final SyntaxEditor editor = holder.getEditor();
            if (editor != null && isEnabledFor(editor)) {
                perform(editor);
            }
            return;
        }
        final JTextComponent component = getTextComponent(event);
        if (component != null) {
            performEnter(component, SyntaxEditor.findSettings(component));
        }
    }

    /**
     * A holder's action is enabled while the holder has an editor for which it is enabled.
     */
    public boolean isEnabled() {
        if (holder == null) {
            return super.isEnabled();
        }
        final SyntaxEditor editor = holder.getEditor();
        return super.isEnabled() && editor != null && isEnabledFor(editor);
    }

    protected boolean isEnabledFor(SyntaxEditor editor) {
        return editor.isEnabled() && editor.isEditable();
    }

    protected void perform(SyntaxEditor editor) {
        performEnter(editor, SyntaxEditor.findSettings(editor));
    }

    /**
     * The edit at the caret of the component; false when nothing was changed. This plain action
     * changes nothing.
     */
    protected boolean performEnter(JTextComponent component, SelectionOptions options) {
        return false;
    }

    /**
     * Steps from the position to the start (direction below 0) or the end (otherwise) of its
     * line; the end is the offset of the line break.
     */
    protected final int moveCaret(int position, int direction, JTextComponent component)
            throws BadLocationException {
        return direction < 0 ? CaretPositions.getLowerBound(position, component)
                : CaretPositions.getUpperBound(position, component);
    }

    /**
     * True when the selection is not empty and spans more than one line.
     */
    protected final boolean isMultiLineSelection(JTextComponent component) {
        final int start = component.getSelectionStart();
        final int end = component.getSelectionEnd();
        if (start == end) {
            return false;
        }
        try {
            return CaretPositions.getLowerBound(start, component) != CaretPositions.getLowerBound(end, component);
        } catch (BadLocationException e) {
            return false;
        }
    }
}
