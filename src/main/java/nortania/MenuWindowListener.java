/*
 * Attaches the menu help listener to the shared MenuSelectionManager when the window opens and
 * detaches it once the window has closed, so it is registered only while the window is open.
 */
package nortania;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.MenuSelectionManager;

final class MenuWindowListener extends WindowAdapter {
  
  private MenuHelpListener listener;

  MenuWindowListener(final MenuHelpListener listener) {
    super();
    this.listener = listener;
  }

  public final void windowOpened(final WindowEvent event) {
    MenuSelectionManager.defaultManager().addChangeListener(listener);
  }

  public final void windowClosed(final WindowEvent event) {
    MenuSelectionManager.defaultManager().removeChangeListener(listener);
  }
}
