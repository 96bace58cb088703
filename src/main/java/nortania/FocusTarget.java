package nortania;

import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Type-ahead search over the items of a component. Typing a character opens a search popup above
 * it; the keys typed next go to the popup, which selects matching items through find and
 * focusIndex. Losing the focus or being disabled ends the search.
 */
public abstract class FocusTarget {
  private final JComponent component;
  private SearchTooltip tooltip;

  protected FocusTarget(JComponent component) {
    this.component = (JComponent) Preconditions.checkNotNull(component);
    component.addKeyListener(new KeyEventForwarder(this));
    component.addFocusListener(new FocusLossListener(this));
    component.addPropertyChangeListener("enabled", new EnabledStateListener(this));
  }

  /**
   * Index of the first item after start, going in the direction (+1 or -1), whose text matches;
   * -1 when there is none.
   */
  public abstract int find(String text, int start, int direction);

  /**
   * Selects the item and makes it visible.
   */
  public abstract void focusIndex(int index);

  /**
   * Index of the selected item, or -1.
   */
  protected abstract int getSelectedIndex();

  static JComponent getComponent(FocusTarget target) {
    return target.component;
  }

  /**
   * Ends a running search.
   */
  static void reset(FocusTarget target) {
    if (target.tooltip != null) {
      SearchTooltip old = target.tooltip;
      target.tooltip = null;
      old.dismiss();
    }
  }

  static void handleFocusLost(FocusTarget target) {
    reset(target);
  }

  /**
   * While a search runs, keys go to its popup. Otherwise a typed character starts a search.
   */
  static void handleKey(FocusTarget target, KeyEvent event) {
    if (target.tooltip != null) {
      target.tooltip.processKeyEvent(event);
      if (target.tooltip != null) {
        event.consume();
      }
      return;
    }
    if (event.getID() != KeyEvent.KEY_TYPED || event.isControlDown() || event.isAltDown()
        || event.isMetaDown()) {
      return;
    }
    char c = event.getKeyChar();
    if (c == KeyEvent.CHAR_UNDEFINED || Character.isISOControl(c) || Character.isWhitespace(c)) {
      return;
    }
    JRootPane root = SwingUtilities.getRootPane(target.component);
    if (root == null || !target.component.isEnabled()) {
      return;
    }
    JLayeredPane layer = root.getLayeredPane();
    target.tooltip = new SearchTooltip(target, layer, String.valueOf(c), target.getSelectedIndex());
    Point location = target.component.getVisibleRect().getLocation();
    location = SwingUtilities.convertPoint(target.component, location, layer);
    target.tooltip.setLocation(location.x, Math.max(0, location.y - target.tooltip.getHeight()));
    event.consume();
  }
}
