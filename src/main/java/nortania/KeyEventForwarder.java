package nortania;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key-events to the focus-target.
 */
final class KeyEventForwarder extends KeyAdapter {
  /**The focus target to use.*/
  private FocusTarget focusTarget;

  /**
 * Constructor.
 * @param aTarget The target to use.
 */
KeyEventForwarder(FocusTarget aTarget) {
    focusTarget = aTarget;
  }

  /**{@inheritDoc} */
  public void keyPressed(KeyEvent aKeyEvent) {
    // Pressed and typed events go to the target. Released events are not forwarded.
    FocusTarget.handleKey(focusTarget, aKeyEvent);
  }

  /**{@inheritDoc} */
  public void keyTyped(KeyEvent aKeyEvent) {
    FocusTarget.handleKey(focusTarget, aKeyEvent);
  }
}
