/*
 * Draws the gutter between two diff panes. For each visible changed node that has a peer in the
 * other pane, it paints a connector between the two line ranges and arrow buttons for take and
 * discard operations beside them. Drawing and clicks go through a ConnectorMouseHandler that the
 * panel owns. The panel repaints whenever either pane or its editor reports a change.
 */
package nortania;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class DiffConnectorPanel extends JPanel implements ChangeListener,
    Refreshable2 {

  /**
   * Builds up to two operations for one changed node. Take Block is added when the target pane's
   * entry has a block. Discard Block is added when the source entry has a block but no BlockNode
   * under the target node matches the target entry's key.
   */
  public static List createOperations(final DiffItem sourcePane, final DiffItem targetPane,
      final DiffNode sourceNode, final DiffNode targetNode, final boolean showAll,
      final boolean showAllWhenContextual) {
    final EntrySource entry = sourcePane.getEntrySource();
    final EntrySource targetEntry = targetPane.getEntrySource();
    final List operations = new ArrayList(2);

    if (targetEntry.hasBlock()) {
      // When showAll is true this picks the single-take icon, otherwise the take-all icon.
      operations.add(OperationFactory.create(sourceNode, sourcePane, targetNode, targetPane,
          "Take Block", showAll ? OperationIcons.takeIcon() : OperationIcons.takeAllIcon(),
          showAllWhenContextual));
    }

    if (entry.hasBlock()) {
      final BlockNode node = BlockIndex.find(targetNode, targetEntry.getKey());
      if (null == node) {
        // Source and target are swapped here, so this operation runs from the target side back to
        // the source.
        operations.add(OperationFactory.create(targetNode, targetPane, sourceNode, sourcePane,
            "Discard Block", OperationIcons.discardIcon(), showAllWhenContextual));
      }
    }

    return operations;
  }

  public static void paintArrows(final boolean leftSide, final JPanel panel, final int top,
      final int bottom, final ConnectorMouseHandler handler, final List arrows) {
    // Left arrows start at x 0 and step 12 pixels right after each draw. Right arrows step 12
    // pixels left from the panel width before each draw, so with width 60 two right arrows land at
    // 48 and 36.
    int x_pos = leftSide ? 0 : panel.getWidth();
    for (Iterator it = arrows.iterator(); it.hasNext();) {
      final CommandAction operation = (CommandAction) it.next();
      if (leftSide) {
        handler.drawLeftArrow(x_pos, top, ((bottom - top) + 1), operation);
        x_pos = x_pos + 12;
      } else {
        x_pos = x_pos - 12;
        handler.drawRightArrow(x_pos, top, ((bottom - top) + 1), operation);
      }
    }
  }

  private final FrameSettings prefs;
  private final DiffItem left;
  private final DiffItem right;
  private final ConnectorMouseHandler mouseHandler;

  public DiffConnectorPanel(final DiffItem left, final DiffItem right,
      final FrameSettings prefs) {
    this.prefs = prefs;
    setDoubleBuffered(false);
    this.left = left;
    this.right = right;
    this.mouseHandler = new ConnectorMouseHandler(left, right, this);
    // The panel listens to both panes and both editors, so a scroll or edit on either side
    // triggers a repaint.
    left.addChangeListener(this);
    left.getEditor().addListener(this);
    right.addChangeListener(this);
    right.getEditor().addListener(this);
    addMouseListener(mouseHandler);
    // The fixed 60-pixel width holds the at most two 12-pixel arrows per side with room left for
    // the connector.
    UiUtils.setFixedSize(this, new Dimension(60, 50));
  }

  public final void stateChanged(final ChangeEvent e) {
    repaint();
  }

  public final void refresh() {
    repaint();
  }

  protected final void paintComponent(final Graphics g0) {
    final Graphics2D g = (Graphics2D) g0;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    super.paintComponent(g0);
    // The handler receives the current width on every paint, before any connector or arrow is
    // drawn.
    mouseHandler.setWidth(getWidth());
    final DocumentView view = left.getEntrySource() == null ? null : left.getEntrySource().getModel();
    final ViewStyle style = view == null ? null : view.getStyle();
    // Without a style (no comparison shown yet) only the background gets painted.
    if (style == null) {
      return;
    }
    final Iterator it = visibleChanges(left).iterator();
    while (it.hasNext()) {
      final ChildNode leftNode = (ChildNode) it.next();
      final ChildNode rightNode = leftNode.getPeer();
      paintPair(leftNode, rightNode, mouseHandler, style);
    }

    // Changes are gathered from the right pane too, so a pair whose left lines are scrolled out of
    // view is still connected while its right lines show.
    final Iterator it2 = visibleChanges(right).iterator();
    while (it2.hasNext()) {
      final ChildNode rightNode = (ChildNode) it2.next();
      final ChildNode leftNode = rightNode.getPeer();
      paintPair(leftNode, rightNode, mouseHandler, style);
    }
    mouseHandler.paintOverlay(g0);
  }

  public final DiffItem getLeft() {
    return left;
  }

  public final DiffItem getRight() {
    return right;
  }

  private List collectArrows(final DiffItem contextual, final DiffItem other, final ChildNode child,
      final boolean takeSingle) {
    // No arrows are offered when the node has no block for this pane's entry key, or when the
    // document view for the node's side hides it.
    final BlockNode block = BlockIndex.find(child, contextual.getEntrySource().getKey());
    if (null == block) {
      return Collections.EMPTY_LIST;
    }
    final MergeSession session = child.getRoot();
    final DocumentView view = session == null ? null : child.getParent() == session
        .getLeftDocument() ? session.getLeftView() : session.getRightView();
    if (view.isHidden(child)) {
      return Collections.EMPTY_LIST;
    }
    final List ops = createOperations(contextual, other, child, child.getPeer(), takeSingle,
        prefs.isShowAll());
    return ops;
  }

  private void paintPair(final ChildNode leftNode, final ChildNode rightNode,
      final ConnectorMouseHandler handler, final ShapeFactory scheme) {
    final ViewModel leftViewModel = left.getEditor().getDocumentModel().getViewModel();
    final TextLayoutHelper leftHighlighter = left.getEditor().createHighlighter();
    final int topLeft = leftHighlighter.findTopOffset(leftNode, leftViewModel);
    final int bottomLeft = leftHighlighter.findBottomOffset(leftNode, leftViewModel);

    final ViewModel rightViewModel = right.getEditor().getDocumentModel().getViewModel();
    final TextLayoutHelper rightHighlighter = right.getEditor().createHighlighter();
    final int topRight = rightHighlighter.findTopOffset(rightNode, rightViewModel);
    final int bottomRight = rightHighlighter.findBottomOffset(rightNode, rightViewModel);

    final ThreeToneColors colors = scheme.createShape(leftNode.getContent());
    // Left arrows pass takeSingle true and right arrows pass false, so the two sides get different
    // take icons.
    paintArrows(true, this, topLeft, bottomLeft, handler, collectArrows(left, right, leftNode,
        true));
    paintArrows(false, this, topRight, bottomRight, handler, collectArrows(right, left,
        rightNode, false));
    handler.drawConnector(topLeft, bottomLeft, topRight, bottomRight, colors);
  }

  // Collects the nodes with a peer between the first and the last line visible in the pane.
  private static List visibleChanges(final DiffItem pane) {
    // The result is empty when the view is not filtered, when no line sits at the top of the
    // viewport, or when either end node lacks a parent.
    final SyntaxEditor editor = pane.getEditor();
    final ViewModel model = editor.getDocumentModel().getViewModel();
    final TextLayoutHelper paneHighlighter = editor.createHighlighter();
    final DocumentView view = editor.getDocumentModel().getView();
    if (!(view instanceof FilteredView)) {
      return Collections.EMPTY_LIST;
    }

    final FilteredView filteredView = (FilteredView) view;
    final Rectangle viewRect = pane.getViewRect();
    final NamedItem2 start = (NamedItem2) paneHighlighter.lineAtY(viewRect.y);
    if (start == null) {
      return Collections.EMPTY_LIST;
    }
    ChildNode node = (ChildNode) start.getNode();
    if (node == null || node.getParent() == null) {
      return Collections.EMPTY_LIST;
    }
    NamedItem2 end = (NamedItem2) paneHighlighter.lineAtY(viewRect.y + viewRect.height);
    // When the bottom of the viewport lies past the text, the last line of the model closes the
    // range instead.
    if (end == null && model.size() > 0) {
      end = (NamedItem2) model.get(model.size() - 1);
    }
    if (end == null) {
      return Collections.EMPTY_LIST;
    }
    final ChildNode last = (ChildNode) end.getNode();

    if (last == null || last.getParent() == null) {
      return Collections.EMPTY_LIST;
    }
    final List result = new ArrayList();
    addIfVisible(result, node, filteredView);
    // Walks node by node from the first node to the last; the loop ends only when getNextNode
    // reaches last, and each node is tested before it is kept.
    while (node != last) {
      node = (ChildNode) Matcher.getNextNode(node);
      addIfVisible(result, node, filteredView);
    }
    return result;
  }

  private static void addIfVisible(final List nodes, final ChildNode node, final FilteredView view) {
    // Hidden nodes and nodes without a peer are skipped, because a connector needs lines on both
    // sides.
    Preconditions.checkNotNull(node);
    if (view.isHidden(node)) {
      return;
    }

    if (node.getPeer() == null) {
      return;
    }
    nodes.add(node);
  }
}
