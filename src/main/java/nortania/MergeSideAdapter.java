/*
 * Maps the widget that has focus in a SyncPanel to the item and tree value for its side: left,
 * right, or any other widget treated as the centre.
 */
package nortania;

public final class MergeSideAdapter extends SideAdapter {
  public MergeSideAdapter(final SyncPanel panel) {
    super(panel);
  }

  protected final DiffItem selectNode(final SyncPanel panel, final FocusableWidget view) {
    if (view == panel.getLeftView()) {
      return panel.getLeftItem();
    }
    else if (view == panel.getRightView()) {
      return panel.getRightItem();
    }
    else {
      return panel.getCenterItem();
    }
  }

  protected final TreeValue selectValue(final TreeValue leftNode, final FocusableWidget view, final SyncPanel panel) {
    if (view == panel.getLeftView()) {
      return leftNode;
    }
    else if (view == panel.getRightView()) {
      // The casts require a FilterPair for the right view and a Filter for any other non-left
      // view, or a ClassCastException follows.
      return ((FilterPair) leftNode).getLeftFilter();
    }
    else {
      return ((Filter) leftNode).getChild();
    }
  }

  protected final DiffItem selectParentNode(final SyncPanel panel, final FocusableWidget view) {
    // Both outer views take the centre item as parent; any other view takes the right item.
    if (view == panel.getLeftView()) {
      return panel.getCenterItem();
    }
    else if (view == panel.getRightView()) {
      return panel.getCenterItem();
    }
    else {
      return panel.getRightItem();
    }
  }

  protected final TreeValue selectParentValue(final TreeValue node, final FocusableWidget view, final SyncPanel panel) {
    if (view == panel.getLeftView()) {
      return ((Filter) node).getChild();
    }
    else {
      return node;
    }
  }
}
