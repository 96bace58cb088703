/*
 * Iterator whose next returns the source's raw next element after passing it through
 * Values.unwrap.
 */
package nortania;

final class ForwardIterator extends IteratorBase {

    ForwardIterator(IteratorSource l) {
        super(l);
    }

    public final Object next() {
        return Values.unwrap(nextRaw());
    }
}
