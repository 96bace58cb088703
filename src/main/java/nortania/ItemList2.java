/*
 * Reorders items within a SelectionController's selection list. isValidInsertion lets a caller
 * test a proposed move; moveItemsTo checks the same conditions with preconditions and then moves
 * the items. The move takes the items out and reinserts them before the element that originally
 * stood at the destination, all while the list's guard is locked. Afterwards the moved items are
 * selected again in the host model.
 */
package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemList2 {

    private final SelectionController model;

    public int size() {
        return model.getHost().size();
    }

    /**
     * Fails on the first null item, on an item not in the list, or when the destination check
     * against an item's own index fails. An empty items list returns true whenever the destination
     * is in range.
     */
    public boolean isValidInsertion(List items, int destination) {
        final SelectionList elements = model.getSelection();
        if (!IndexChecks.isInRange(0L, destination, elements.size())) {
            return false;
        }
        final Iterator iter = items.iterator();
        while (iter.hasNext()) {
            final Object item = iter.next();
            if (item == null) {
                return false;
            }
            final int index = elements.indexOf(item);
            if (index < 0) {
                return false;
            }
            if (IndexChecks.isInRange(index, destination, index + 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: [A, B, C, D] with items [C, A] and destination 3 has anchor D. Removing the items
     * leaves [B, D], and inserting before D gives [B, C, A, D]. Items keep the order of the items
     * argument, not their old order. With no anchor, that is when the destination is not below the
     * size, the items are appended.
     */
    public void moveItemsTo(List items, int destination) {
        Preconditions.checkArgument((items.size() > 0) && !items.contains(null), "");
        final SelectionList elements = model.getSelection();
        Preconditions.checkArgument(elements.containsAll(items), "");
        Preconditions.checkArgument(IndexChecks.isInRange(0L, destination, elements.size()), "");
        final Object anchorItem = (destination < elements.size()) ? elements.get(destination) : null;
        // The anchor must survive the removal, because its new index is the insertion point.
        Preconditions.checkArgument(!items.contains(anchorItem), "");
        // The whole remove-and-insert runs under the list's guard and is unlocked in finally, even
        // if a step throws.
        elements.getGuard().lock();
        try {
            elements.removeAll(items);
            int index;
            if (anchorItem != null) {
                index = elements.indexOf(anchorItem);
            } else {
                index = elements.size();
            }
            // Holds whenever the anchor exists, since check 668 keeps it out of the removed items.
            Preconditions.checkArgument(index >= 0, "");
            final List list = new ArrayList(items.size());
            final Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                final Object current = iterator.next();
                list.add(current);
            }
            elements.addAll(index, list);
        } finally {
            elements.getGuard().unlock();
        }
        // Runs after the unlock, once the list is in its final order.
        TableSelection.selectObjects(model.getHostModel(), items);
    }

    public ItemList2(SelectionController model) {
        this.model = (SelectionController) Preconditions.checkNotNull(model);
    }
}
