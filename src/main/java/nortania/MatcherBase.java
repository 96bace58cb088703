package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Splits a text into tokens: two neighbouring characters stay in one token while matchChars
 * accepts them.
 */
public abstract class MatcherBase {

    private final String text;
    private List tokens;

    protected MatcherBase(String text) {
        this.text = (String) Preconditions.checkNotNull(text);
    }

    /**
     * Whether ch2 may follow ch1 in one token; digitsOnly tells that the token holds only digits
     * so far.
     */
    protected abstract boolean matchChars(char ch1, char ch2, boolean digitsOnly);

    /**
     * Letters and the underscore; digits are not identifier characters here.
     */
    protected static boolean isIdentifierChar(char ch) {
        return Character.isLetter(ch) || ch == '_' || ch == '$';
    }

    /**
     * The tokens in order; together they make up the whole text.
     */
    public final List getTokens() {
        if (tokens == null) {
            final List result = new ArrayList();
            int start = 0;
            boolean digitsOnly = text.length() > 0 && Character.isDigit(text.charAt(0));
            for (int i = 1; i < text.length(); i++) {
                final char previous = text.charAt(i - 1);
                final char current = text.charAt(i);
                if (matchChars(previous, current, digitsOnly)) {
                    digitsOnly = digitsOnly && Character.isDigit(current);
                } else {
                    result.add(text.substring(start, i));
                    start = i;
                    digitsOnly = Character.isDigit(current);
                }
            }
            if (start < text.length()) {
                result.add(text.substring(start));
            }
            tokens = Collections.unmodifiableList(result);
        }
        return tokens;
    }
}
