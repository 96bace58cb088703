/*
 * Attaches a popup menu of editing items to a text field. A mouse listener on the field shows the
 * menu on the platform's popup trigger. Before the menu shows, each item's EditAction recomputes
 * its enabled state from the field's selection, editability and text; when chosen, it calls the
 * matching JTextField method. The decorator is held only through the listener and the actions, so
 * it lives as long as the field keeps the listener.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * Gives a text field a context menu with Cut, Copy, Paste and Select All, and optionally Clear.
 */
public final class TextFieldDecorator {
  private final JTextField field;
  private final JPopupMenu menu = new JPopupMenu();

  public static void decorate(JTextField field) {
    // The variant without Clear; the new instance needs no reference because the field's mouse
    // listener keeps it.
    new TextFieldDecorator(field, false);
  }

  public TextFieldDecorator(JTextField field, boolean withClear) {
    this.field = (JTextField) Preconditions.checkNotNull(field);
    menu.add(new EditAction(this, "Cut", EditAction.CUT));
    menu.add(new EditAction(this, "Copy", EditAction.COPY));
    menu.add(new EditAction(this, "Paste", EditAction.PASTE));
    menu.addSeparator();
    menu.add(new EditAction(this, "Select All", EditAction.SELECT_ALL));
    if (withClear) {
      menu.add(new EditAction(this, "Clear", EditAction.CLEAR));
    }
    field.addMouseListener(new PopupTrigger(this));
  }

  private void showMenu(MouseEvent event) {
    if (!field.isEnabled()) {
      return;
    }
    field.requestFocusInWindow();
    // Separators are not JMenuItems and are skipped; every item in this menu carries an
    // EditAction.
    for (int i = 0; i < menu.getComponentCount(); i++) {
      if (menu.getComponent(i) instanceof JMenuItem) {
        JMenuItem item = (JMenuItem) menu.getComponent(i);
        ((EditAction) item.getAction()).update();
      }
    }
    menu.show(field, event.getX(), event.getY());
  }

  private static final class PopupTrigger extends MouseAdapter {
    private final TextFieldDecorator decorator;

    PopupTrigger(TextFieldDecorator decorator) {
      this.decorator = decorator;
    }

    /**
     * Checked on both press and release because platforms differ in which of the two events is the
     * popup trigger.
     */
    public void mousePressed(MouseEvent e) {
      if (e.isPopupTrigger()) {
        decorator.showMenu(e);
      }
    }

    public void mouseReleased(MouseEvent e) {
      if (e.isPopupTrigger()) {
        decorator.showMenu(e);
      }
    }
  }

  private static final class EditAction extends AbstractAction {
    static final int CUT = 0;
    static final int COPY = 1;
    static final int PASTE = 2;
    static final int SELECT_ALL = 3;
    static final int CLEAR = 4;

    private final TextFieldDecorator decorator;
    private final int kind;

    EditAction(TextFieldDecorator decorator, String name, int kind) {
      super(name);
      this.decorator = decorator;
      this.kind = kind;
    }

    /**
     * Enables the item for the current state of the field.
     */
    void update() {
      JTextField field = decorator.field;
      // A caret with no range gives equal start and end, so Cut and Copy stay off when nothing is
      // selected.
      boolean selection = field.getSelectionStart() != field.getSelectionEnd();
      boolean editable = field.isEditable() && TextUtil.isUsable(field);
      boolean text = field.getDocument().getLength() > 0;
      switch (kind) {
        case CUT:
          setEnabled(editable && selection);
          break;
        case COPY:
          setEnabled(selection);
          break;
        case PASTE:
        case CLEAR:
          // Paste needs only an editable field, while Clear also needs text. For example, an empty
          // editable field enables Paste but not Clear, and Select All, the default case, is off
          // as well.
          setEnabled(editable && (kind == PASTE || text));
          break;
        default:
          setEnabled(text);
      }
    }

    public void actionPerformed(ActionEvent e) {
      JTextField field = decorator.field;
      switch (kind) {
        case CUT:
          field.cut();
          break;
        case COPY:
          field.copy();
          break;
        case PASTE:
          field.paste();
          break;
        case CLEAR:
          field.setText("");
          break;
        default:
          field.selectAll();
      }
    }
  }
}
