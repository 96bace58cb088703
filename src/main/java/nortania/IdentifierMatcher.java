/*
 * Accepts a character pair only when both are identifier characters or digits; a digit is accepted
 * as the second character only when digitsOnly is set.
 */
package nortania;

public final class IdentifierMatcher extends MatcherBase
{
    public IdentifierMatcher(String s)
    {
        super(s);
    }

    protected final boolean matchChars(char ch1, char ch2, boolean digitsOnly)
    {
        if ( !isIdentifierChar(ch1) && !Character.isDigit(ch1))
            return false;
        if ( !isIdentifierChar(ch2) && !Character.isDigit(ch2))
            return false;
        if ( !digitsOnly && !isIdentifierChar(ch2))
            return false;
        else
            return true;
    }
}
