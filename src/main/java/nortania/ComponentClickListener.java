/*
 * Gives keyboard focus to the stored component whenever a click reaches the component this
 * listener is attached to. The labeledPanel argument is accepted but not kept.
 */
package nortania;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

final class ComponentClickListener extends MouseInputAdapter {
  /**
   * component that gets the focus on a click.
   */
  private JComponent component;

  ComponentClickListener(final LabeledPanel labeledPanel,
    final JComponent component) {
    super();
    this.component = component;
  }

  public final void mouseClicked(final MouseEvent mouseEvent) {
    UiUtils.requestFocus(component);
  }
}
