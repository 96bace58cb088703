/*
 * Completes the word before the caret or selection with words that start with the same prefix
 * elsewhere in the document. complete takes the prefix, searches backward from before the
 * selection for the nearest word with that prefix, and replaces the selection with that word's
 * remainder. The inserted text is left selected. A repeated call treats it as the current suffix,
 * finds where it came from, and continues the search before that point. Remainders passed on the
 * way are collected in a set so they are skipped, and the search wraps around to the document end.
 */
package nortania;

import java.util.Collections;
import java.util.Set;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

final class TextCompletion extends CompletionAction
{
    public TextCompletion()
    {
        super("text-completion");
    }

    protected final boolean complete(JTextComponent comp, SelectionOptions options)
    {
        Document doc = comp.getDocument();
        int selectionStart = Math.min(comp.getSelectionStart(), comp.getSelectionEnd());
        int selectionEnd = Math.max(comp.getSelectionStart(), comp.getSelectionEnd());
        // With no selection, the rest of the word after the caret is also replaced.
        if (selectionStart == selectionEnd)
            selectionEnd = wordEnd2(selectionEnd, doc);
        String prefix = wordPrefixAt(selectionStart, selectionStart, doc);
        // No word characters directly before the selection, or a selection at offset 0, means
        // nothing can be completed.
        if (prefix == null)
            return false;
        Set matches = new EqualitySet(EqualityComparer.ALTERNATE);
        int lowerMatchBound = 0;;
        int upperMatchBound = selectionStart;
        // A non-empty selection is taken as the result of a previous completion, and its text is
        // located again.
        if (selectionStart != selectionEnd)
        {
            String selectionPrefix = wordPrefixAt(selectionStart, selectionEnd, doc);
            if (selectionPrefix == null)
                return false;
            // The part of the word after the prefix, which is the selected text when the selection
            // holds only word characters.
            String selectionSuffix = selectionPrefix.substring(prefix.length());
            int after = findMatchPosition(selectionSuffix, prefix, 0, selectionStart, doc,
                matches);
            if (after < 0)
            {
                // When the suffix is not found before the selection, the search continues from the
                // document end down to the selection end.
                after = findMatchPosition(selectionSuffix, prefix, selectionEnd, doc.getLength(),
                    doc, matches);
                if (after < 0)
                    matches.clear();
                else
                {
                    upperMatchBound = after;
                    lowerMatchBound = selectionEnd;
                }
            }
            else
                upperMatchBound = after;
        }
        String candidate = findCandidate(prefix, lowerMatchBound, upperMatchBound, doc, matches);
        if (candidate == null)
        {
            // Wraps around: a search that started before the selection continues from the document
            // end, while one that started after it continues from the selection back to the start
            // with nothing excluded.
            if (lowerMatchBound == 0)
                candidate = findCandidate(prefix, upperMatchBound, doc.getLength(), doc, matches);
            else
                candidate = findCandidate(prefix, 0, selectionStart, doc, Collections.EMPTY_SET);
            if (candidate == null)
                return false;
        }
        Caret caret = comp.getCaret();
        try
        {
            // An AbstractDocument replaces the text in one call; other documents get a remove
            // followed by an insert.
            if (doc instanceof AbstractDocument)
                ((AbstractDocument)doc).replace(selectionStart, selectionEnd - selectionStart,
                    candidate, null);
            else
            {
                doc.remove(selectionStart, selectionEnd - selectionStart);
                doc.insertString(selectionStart, candidate, null);
            }
            // Selecting the inserted text lets the next call recognize it as the previous
            // candidate.
            caret.setDot(selectionStart);
            caret.moveDot(selectionStart + candidate.length());
            return true;
        }
        catch (BadLocationException e)
        {
            // Any BadLocationException is rethrown as a DialogException.
            throw new DialogException(e);
        }
    }

    private int findMatchPosition(String selectionSuffix, String prefix, int lowerBound,
        int upperBound, Document doc, Set matches)
    {
        while (true)
        {
            // Each occurrence's word remainder is recorded as passed, until the one equal to the
            // selected suffix is reached.
            int pos = lastIndexOfWord(prefix, upperBound, doc);
            if (pos < lowerBound)
                return -1;
            // Keeps the next lastIndexOfWord call within its precondition once upperBound becomes
            // pos.
            Preconditions.check(pos >= prefix.length(), "");
            String end = wordEnd(pos, doc);
            matches.add(end);
            upperBound = pos;
            if (KeyStrokes.equal(end, selectionSuffix))
                return pos;
        }
    }

    private String findCandidate(String prefix, int lowerBound, int upperBound, Document doc,
        Set matches)
    {
        while (true)
        {
            int pos = lastIndexOfWord(prefix, upperBound, doc);
            if (pos < lowerBound)
                return null;
            String candidate = wordEnd(pos, doc);
            upperBound = pos;
            // Empty remainders and remainders already passed are skipped, so each candidate is
            // offered once per cycle.
            if (candidate.length() != 0 && ! matches.contains(candidate))
                return candidate;
        }
    }

    private static String textBetween(Document doc, int start, int end)
    {
        try
        {
            // Document.getText takes an offset and a length, so callers pass a length as the
            // second argument.
            return doc.getText(start, end);
        }
        catch (BadLocationException e)
        {
            throw new DialogException(e);
        }
    }
    
    private String wordPrefixAt(int selectionStart, int selectionEnd, Document doc)
    {
        // Returns null at offset 0 and when no word characters lie before selectionStart. Example:
        // "foo" with start and end 3 walks back to 0 and returns "foo".
        if (selectionEnd <= 0)
            return null;
        int pos = selectionEnd;
        DocumentCharIterator it = new DocumentCharIterator(doc, selectionEnd);
        char ch;
        while (it.hasPrevious() && isWordChar(ch = it.previous()))
            pos--;
        if (pos >= selectionStart)
            return null;
        // The text from the word start to selectionEnd.
        return textBetween(doc, pos, selectionEnd - pos);
    }

    private String wordEnd(int pos, Document doc)
    {
        return textBetween(doc, pos, wordEnd2(pos, doc) - pos);
    }

    private int wordEnd2(int pos, Document doc)
    {
        int end = pos;
        DocumentCharacterIterator it = DocumentCharacterIterator.forDocument(doc, pos);
        char ch;
        // Advances while word characters follow, giving the exclusive end of the word.
        while (it.hasNext() && isWordChar(ch = it.next()))
            end++;
        return end;
    }
    
    private static boolean isWordChar(char ch)
    {
        // ASCII letters, underscore, Ä, Ö, Ü and ß count as word characters; digits do not.
        ch = Character.toUpperCase(ch);
        if (ch >= 'A' && ch <= 'Z')
            return true;
        if (ch == '_' || ch == 'Ä' || ch == 'Ö' || ch == 'Ü' || ch == 'ß')
            return true;
        return false;
    }

    private int lastIndexOfWord(String prefix, int pos, Document doc)
    {
        // Both checks hold for every caller, which keeps the iterator reads below within the
        // document.
        Preconditions.check(prefix.length() > 0, "");
        Preconditions.check(pos >= prefix.length(), "");
        int index = pos - prefix.length();
        char lastChar = prefix.charAt(prefix.length() - 1);
        DocumentCharIterator it = new DocumentCharIterator(doc, index);
        // Stops while a whole prefix still fits before i.
        for (int i = index; i >= prefix.length(); i--)
        {
            Preconditions.check(it.hasPrevious(), "");
            char ch = it.previous();
            if (ch != lastChar)
                continue;
            boolean valid = true;
            String lastChars = prefix;
            // The post-decrement starts j at the second-to-last character, since the last one was
            // already compared.
            for (int j = lastChars.length() - 1; j-- > 0; )
            {
                Preconditions.check(it.hasPrevious(), "");
                ch = it.previous();
                if (ch != lastChars.charAt(j))
                {
                    valid = false;
                    break;
                }
            }
            if (valid)
            {
                // a match directly preceded by a word character is only part of a longer word
                if (it.hasPrevious() && isWordChar(ch = it.previous()))
                {
                    // Moves the iterator back to continue the scan one position lower.
                    it.setPosition(i - 1);
                    continue;
                }
                return i;
            }
            it.setPosition(i - 1);
        }
        // -1 is below any lower bound a caller passes, so the callers' loops stop.
        return -1;
    }
}
