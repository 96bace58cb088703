/*
 * Keeps a set of PropertyCodec instances and has each push its actions to its target, once when it
 * is added and again for all of them on fireAll.
 */
package nortania;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ItemRegistry {

  public final void add(final PropertyCodec item) {
    Preconditions.checkNotNull(item);
    // Duplicates are rejected, and a new item is notified at once instead of waiting for the next
    // fireAll.
    Preconditions.checkArgument(!items.contains(item), "");
    items.add(item);
    item.notifyItems();
  }

  public final void remove(final PropertyCodec item) {
    Preconditions.checkNotNull(item);
    Preconditions.checkArgument(items.contains(item), "");
    items.remove(item);
  }

  public final void fireAll() {
    final Iterator it = items.iterator();
    while (it.hasNext()) {
      final PropertyCodec reg = (PropertyCodec) it.next();
      reg.notifyItems();
    }
  }

  private final Set items;

  public ItemRegistry() {
    items = new HashSet();
  }
}
