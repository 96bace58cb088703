package nortania;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the elements of a source from first to last. Subclasses decide in next how the raw
 * elements are returned.
 */
public abstract class IteratorBase implements Iterator {

    private final IteratorSource source;
    private int position;

    protected IteratorBase(IteratorSource source) {
        this.source = (IteratorSource) Preconditions.checkNotNull(source);
    }

    public boolean hasNext() {
        return position < source.size();
    }

    protected final Object nextRaw() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return source.get(position++);
    }
}
