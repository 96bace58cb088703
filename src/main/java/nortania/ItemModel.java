package nortania;

import javax.swing.DefaultComboBoxModel;

/**
 * Item list of a combo box that can be emptied and refilled.
 */
public final class ItemModel extends DefaultComboBoxModel {
  public final void clear() {
    removeAllElements();
  }
}
