/*
 * Pairs a test for whether an item is handled with a listing of that item's entries, which may
 * fail with ResolveFailure.
 */
package nortania;

import java.util.List;

interface ItemLister {

    public abstract boolean accepts(ItemGrid item);

    public abstract List listItems(ItemGrid item) throws ResolveFailure;
}
