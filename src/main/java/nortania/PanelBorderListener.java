/*
 * Gives each JPanel added to the watched container the default panel border when it has none, and
 * takes that border off again when the panel is removed.
 */
package nortania;

import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JPanel;
import javax.swing.border.Border;

final class PanelBorderListener implements ContainerListener {

  public final void componentAdded(final ContainerEvent e) {
    final Component component = e.getChild();
    if (component instanceof JPanel) {
      final JPanel panel = (JPanel) component;
      final Border border = panel.getBorder();
      if (border == null) {
        panel.setBorder(PanelBorders.defaultBorder());
      }
    }
  }

  public final void componentRemoved(final ContainerEvent e) {
    final Component component = e.getChild();
    if (component instanceof JPanel) {
      final JPanel panel = (JPanel) component;
      final Border border = panel.getBorder();
      // The check compares by identity, so a panel that was given its own border keeps it on
      // removal.
      if (border == PanelBorders.defaultBorder()) {
        panel.setBorder(null);
      }
    }
  }

}
