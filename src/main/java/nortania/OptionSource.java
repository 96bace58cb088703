/*
 * Abstract base that holds a fixed key. Subclasses implement lookup, and accepts rejects every key
 * unless overridden.
 */
package nortania;

abstract class OptionSource
{
    protected final String key;

    protected OptionSource( String key )
    {
        this.key = key;
    }

    public abstract int lookup( String s, int i );

    public boolean accepts( String key )
    {
        return false;
    }
}
