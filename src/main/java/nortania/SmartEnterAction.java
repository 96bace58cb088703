/*
 * Editor action for Enter: it inserts a line break followed by the current line's leading spaces
 * and tabs, and with the right SelectionOptions flags first selects the whitespace around the
 * caret so the insert replaces it.
 */
package nortania;

import javax.swing.ActionMap;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

final class SmartEnterAction extends EditorAction {
  private static final SmartEnterAction INSTANCE = new SmartEnterAction();

  /**
   * Stored under the insert-break key, so it takes the place of any action mapped there before.
   */
  public static void install(final ActionMap inputMap) {
    inputMap.put("insert-break", INSTANCE);
  }

  private SmartEnterAction() {
    super("smart-enter");
  }

  protected final boolean performEnter(final JTextComponent component, final SelectionOptions selectionOptions) {
    if (!component.isEditable() || !component.isEnabled()) {
      return false;
    }

    try {
      if (!selectionOptions.canDelete()) {
        component.replaceSelection("\n");
        return true;
      }

      int firstIndex = component.getSelectionStart();
      // moveCaret with direction -1 gives the position used as line start. With canSelectAll,
      // while that position equals the selection start, the start steps back one character and the
      // search repeats, stopping at 0.
      int lineStart = moveCaret(firstIndex, -1, component);
      if (selectionOptions.canSelectAll()) {
        while (lineStart > 0 && lineStart == firstIndex) {
          lineStart = moveCaret(--firstIndex, -1, component);
        }
      }

      final StringBuffer newText = new StringBuffer(firstIndex - lineStart);
      newText.append("\n");

      // Copy the current line's indentation after the line break.
      final DocumentCharacterIterator documentCharacters
          = DocumentCharacterIterator.forDocument(component.getDocument(), lineStart);
      // Stops at the selection start or at the first character that is not a space or tab.
      // Example: line "  x" with the caret after x yields "\n  ".
      for (char ch; documentCharacters.hasNext() && documentCharacters.getPosition() < firstIndex && isIndentChar(ch = documentCharacters.next());) {
        newText.append(ch);
      }

      final String text = newText.toString();
      if (isMultiLineSelection(component)) {
        selectIndent(component, selectionOptions);
      }
      component.replaceSelection(text);
      return true;
    }
    catch (BadLocationException e2) {
    }

    return false;
  }

  private void selectIndent(final JTextComponent textComponent, final SelectionOptions selectionOptions)
      throws BadLocationException {
    if (selectionOptions == null || !selectionOptions.canMerge()) {
      return;
    }

    final int position = textComponent.getCaretPosition();
    final int lowerBound = moveCaret(position, -1, textComponent);
    final int upperBound = moveCaret(position, 1, textComponent);
    int endPos = position;
    int startPos = lowerBound;

    for (final DocumentCharacterIterator i = DocumentCharacterIterator.forDocument(textComponent.getDocument(), lowerBound); i.hasNext();) {
      final int pos = i.getPosition();
      if (pos >= upperBound) {
        break;
      }

      final char c = i.next();
      // Before the caret, each non-indent character moves the start past it, leaving the
      // whitespace run just before the caret; after it, the end grows over indent characters until
      // the first other one. Example: "ab    cd" with the caret at 4 selects 2 to 6.
      if (pos < position) {
        if (!isIndentChar(c)) {
          startPos = pos + 1;
        }
      }
      else {
        if (isIndentChar(c)) {
          endPos = pos + 1;
        }
        else {
          break;
        }
      }
    }

    textComponent.select(startPos, endPos);
  }

  private static boolean isIndentChar(final char c) {
    return c == '\t' || c == ' ';
  }
}
