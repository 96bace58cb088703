package nortania;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Tells a radio option that its button was selected or deselected.
 */
public final class RadioItemListener implements ItemListener {
  private final RadioOption option;

  public RadioItemListener(RadioOption option) {
    this.option = (RadioOption) Preconditions.checkNotNull(option);
  }

  public final void itemStateChanged(ItemEvent e) {
    option.updateSelection();
  }
}
