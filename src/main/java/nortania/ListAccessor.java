/*
 * Adapts a Sequence to the indexed-list interface, forwarding size to count and element lookup to
 * get.
 */
package nortania;

public final class ListAccessor implements IndexedList {
  public ListAccessor() {}

  public final int size(Sequence list) {
    return list.count();
  }

  public final Object elementAt(Sequence list, int index) throws ListException {
    return list.get(index);
  }
}
