/*
 * Action listener that, on each action event, reads the chooser's currently selected color and
 * hands it to the target through setColor.
 */
package nortania;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

/**
 * Passes the chooser's color to the target.
 */
final class ColorChooserListener implements ActionListener {

  private JColorChooser chooser;
  private ColorTarget target;

  ColorChooserListener(ColorTarget target, JColorChooser chooser) {
    this.target = target;
    this.chooser = chooser;
  }

  public final void actionPerformed(ActionEvent e) {
    target.setColor(chooser.getColor());
  }
}
