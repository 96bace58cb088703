/*
 * Sorts buttons and other components into four lists, by their ButtonImages kind or ButtonRole.
 * build first gives the action and close buttons one common width, then lets ItemPopulator fill a
 * grid from the lists through the static getters.
 */
package nortania;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * The button row of a dialog. Help buttons and texts sit at the left; check boxes, action buttons
 * and close buttons follow at the right in this order. The action and close buttons share one
 * width.
 */
public final class Layout {
  /** Help buttons and texts. */
  private final List itemsA = new ArrayList();
  /** Action buttons. */
  private final List itemsB = new ArrayList();
  /** Close and cancel buttons. */
  private final List itemsC = new ArrayList();
  /** Check boxes and other components. */
  private final List itemsD = new ArrayList();

  public Layout() {
  }

  public final JButton addButton(Action action, ButtonImages kind) {
    JButton button = createButton(action);
    listFor(kind).add(button);
    return button;
  }

  /**
   * SECONDARY goes with the close buttons; any other role goes with the action buttons.
   */
  public final JButton addButton(Action action, ButtonRole role) {
    JButton button = createButton(action);
    (role == ButtonRole.SECONDARY ? itemsC : itemsB).add(button);
    return button;
  }

  public final void add(JComponent component, ButtonImages kind) {
    listFor(kind).add(Preconditions.checkNotNull(component));
  }

  private static JButton createButton(Action action) {
    Preconditions.checkNotNull(action);
    if (action instanceof CommandAction) {
      return ButtonFactory.createButton((CommandAction) action);
    }
    return new JButton(action);
  }

  /**
   * HELP and INFO go to the left list, CLOSE and CANCEL to the close list, CHECK_INSET and
   * CHECKBOX_GAP to the check box list. Every other kind goes to the action list: InputDialog's
   * PRIMARY OK button lands there and its CANCEL button with the close buttons.
   */
  private List listFor(ButtonImages kind) {
    if (kind == ButtonImages.HELP || kind == ButtonImages.INFO) {
      return itemsA;
    }
    if (kind == ButtonImages.CLOSE || kind == ButtonImages.CANCEL) {
      return itemsC;
    }
    if (kind == ButtonImages.CHECK_INSET || kind == ButtonImages.CHECKBOX_GAP) {
      return itemsD;
    }
    return itemsB;
  }

  public final JComponent build() {
    // Widths are set before the grid is built, so the layout sees the equalized sizes.
    equalizeWidths();
    GridLayoutBuilder builder = new GridLayoutBuilder();
    new ItemPopulator(this).populate(builder);
    return builder.build();
  }

  private void equalizeWidths() {
    List buttons = new ArrayList(itemsB);
    buttons.addAll(itemsC);
    int width = 0;
    for (Iterator i = buttons.iterator(); i.hasNext();) {
      AbstractButton button = (AbstractButton) i.next();
      // Clearing the forced size lets a repeated build measure the natural width again. For
      // example, natural widths 60 and 80 both become 80 wide, and each keeps its own height.
      button.setPreferredSize(null);
      width = Math.max(width, button.getPreferredSize().width);
    }
    for (Iterator i = buttons.iterator(); i.hasNext();) {
      AbstractButton button = (AbstractButton) i.next();
      Dimension size = button.getPreferredSize();
      button.setPreferredSize(new Dimension(width, size.height));
    }
  }

  /**
   * Returns the live list, not a copy.
   */
  static List getItemsA(Layout layout) {
    return layout.itemsA;
  }

  static List getItemsB(Layout layout) {
    return layout.itemsB;
  }

  static List getItemsC(Layout layout) {
    return layout.itemsC;
  }

  static List getItemsD(Layout layout) {
    return layout.itemsD;
  }
}
