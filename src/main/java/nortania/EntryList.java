/*
 * Indexed view over the entry list that an EntrySource's model returns at construction time.
 * getEntry and getName cast elements to Entry, and an out-of-range index fails as List.get does.
 */
package nortania;

import java.util.Iterator;
import java.util.List;

public final class EntryList implements net.sf.retrotranslator.runtime.java.lang.Iterable_
{
    private final List entries;

    public EntryList( EntrySource entrySource )
    {
        Preconditions.checkNotNull( entrySource );
        entries = entrySource.getModel().getEntries();
    }

    public final Iterator iterator()
    {
        return new ListIterator( (List)entries );
    }

    public final Entry getEntry( int i )
    {
        return (Entry) entries.get( i );
    }

    public final int size()
    {
        return entries.size();
    }

    public final String getName( int i )
    {
        return ((Entry) entries.get( i )).getName();
    }
}
