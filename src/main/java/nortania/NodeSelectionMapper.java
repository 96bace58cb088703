/*
 * For each view of a sync panel, picks which diff item and selection value that view reads, and
 * which opposite item and value. The left view reads the center item and the left filter of a
 * FilterNode, with the left item and the value as given as its opposite. The right view reads the
 * right item and the right filter of a FilterPair, with the center item and the value as given as
 * its opposite. Any other view reads the right item and the value as given, with the center item
 * and the FilterNode's left filter as its opposite.
 */
package nortania;

public final class NodeSelectionMapper extends NodeMapperBase {
  public NodeSelectionMapper(final SyncPanel panel) {
    super(panel);
  }

  protected DiffItem selectNode(final SyncPanel selections, final SyntaxEditor view) {
    if (view == selections.getLeftView()) {
      return selections.getCenterItem();
    }
    else if (view == selections.getRightView()) {
      return selections.getRightItem();
    }
    else {
      return selections.getRightItem();
    }
  }

  protected SelectionValue selectValue(final SelectionValue value, final SyntaxEditor view, final SyncPanel pair) {
    if (view == pair.getLeftView()) {
      return ((FilterNode) value).getLeftFilter();
    }
    else if (view == pair.getRightView()) {
      return ((FilterPair) value).getRightFilter();
    }
    else {
      return value;
    }
  }

  protected DiffItem selectOppositeNode(final SyncPanel panel, final SyntaxEditor view) {
    if (view == panel.getLeftView()) {
      return panel.getLeftItem();
    }
    else if (view == panel.getRightView()) {
      return panel.getCenterItem();
    }
    else {
      return panel.getCenterItem();
    }
  }

  protected SelectionValue selectOppositeValue(final SelectionValue original, final SyntaxEditor view, final SyncPanel panel) {
    SelectionValue value;
    if (view == panel.getLeftView()) {
      value = original;
    }
    else if (view == panel.getRightView()) {
      value = original;
    }
    else {
      value = ((FilterNode) original).getLeftFilter();
    }
    return value;
  }
}
