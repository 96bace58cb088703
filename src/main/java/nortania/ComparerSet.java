package nortania;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Set whose members are told apart by an equality comparer instead of equals. Members keep the
 * order in which they were added.
 */
public final class ComparerSet extends AbstractSet {
  private final EqualityComparer comparer;
  private final List members = new ArrayList();

  public ComparerSet(EqualityComparer comparer) {
    this.comparer = (EqualityComparer) Preconditions.checkNotNull(comparer);
  }

  public final boolean add(Object o) {
    if (contains(o)) {
      return false;
    }
    members.add(o);
    return true;
  }

  public final boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  public final boolean remove(Object o) {
    int index = indexOf(o);
    if (index < 0) {
      return false;
    }
    members.remove(index);
    return true;
  }

  private int indexOf(Object o) {
    for (int i = 0; i < members.size(); i++) {
      if (comparer.areEqual(members.get(i), o)) {
        return i;
      }
    }
    return -1;
  }

  public final Iterator iterator() {
    return members.iterator();
  }

  public final int size() {
    return members.size();
  }
}
