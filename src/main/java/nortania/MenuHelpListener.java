/*
 * Shows the short description of the selected menu item of one frame in a status bar, and clears
 * it when nothing in that frame's menus is selected.
 */
package nortania;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class MenuHelpListener implements ChangeListener {
  public static MenuHelpListener install( final JFrame parent, final MessageSink statusBar ) {
    MenuHelpListener listener = new MenuHelpListener( statusBar, parent );
    parent.addWindowListener( new MenuWindowListener( listener ) );
    return listener;
  }

  private final MessageSink statusBar;
  private final JFrame frame;

  private MenuHelpListener( final MessageSink statusBar, final JFrame frame ) {
    this.statusBar = statusBar;
    this.frame = frame;
  }

  public void stateChanged( final ChangeEvent e ) {
    String description = null;
    MenuSelectionManager manager = MenuSelectionManager.defaultManager();
    MenuElement[] selections = manager.getSelectedPath();
    // A path needs a root menu and at least one element below it before an item can be described.
    if( selections != null && selections.length >= 2 ) {
      MenuElement selection = selections[0];
      boolean sourceMenu;
      // Only this frame's menus count: its own menu bar, or a popup whose invoker sits inside this
      // frame, so another window's menus never write here.
      if( selection == this.frame.getJMenuBar() ) {
        sourceMenu = true;
      } else if( selection instanceof JPopupMenu ) {
        JPopupMenu menu = ( JPopupMenu )selection;
        Component invoker = menu.getInvoker();
        sourceMenu = invoker != null && SwingUtilities.getWindowAncestor( invoker ) == this.frame;
      } else {
        sourceMenu = false;
      }
      if( sourceMenu ) {
        // The last element of the path is the highlighted one; its 'ShortDescription' client
        // property is shown when it is a JMenuItem, which includes JMenu.
        MenuElement element = selections[selections.length - 1];
        if( element instanceof JMenuItem ) {
          JMenuItem item = ( JMenuItem )element;
          description = ( String )item.getClientProperty( "ShortDescription" );
        }
      }
    }
    // Reported even when null, so leaving the menus clears the previous text.
    this.statusBar.report( description );
  }
}
