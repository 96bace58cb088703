package nortania;

import javax.swing.JComponent;

/**
 * An editor that can be placed into a layout slot.
 */
public interface EditorSlot {
  JComponent getComponent();
}
