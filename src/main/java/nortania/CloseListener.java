/*
 * Window listener that, once the window has closed, clears the controller's window reference by
 * passing null.
 */
package nortania;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CloseListener extends WindowAdapter {
  private ComparisonController owner;

  CloseListener(ComparisonController owner) {
    this.owner = owner;
  }

  public final void windowClosed(WindowEvent event) {
    ComparisonController.clearWindowRef(owner, null);
  }
}
