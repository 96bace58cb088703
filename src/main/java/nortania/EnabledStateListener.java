package nortania;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Resets the focus-target when its component is disabled.
 */
final class EnabledStateListener implements PropertyChangeListener {
  /**The focus target to use.*/
  private FocusTarget focusTarget;

  /**Constructor.
   * @param aTarget The focus-target to use.
   */
  EnabledStateListener(FocusTarget aTarget) {
    focusTarget = aTarget;
  }

  /**{@inheritDoc} */
  public void propertyChange(PropertyChangeEvent aPropertyChangeEvent) {
    // This runs on any property change, so the enabled state is read directly. Only a disabled
    // component resets the target.
    if (!FocusTarget.getComponent(focusTarget).isEnabled()) {
      FocusTarget.reset(focusTarget);
    }
  }
}
