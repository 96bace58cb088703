/*
 * Turns key presses into key strokes for an accelerator field. A press is handed over together
 * with its modifiers and consumed unless it is one of three kinds: an undefined key code, plain or
 * Ctrl+Tab, or a bare modifier or lock key.
 */
package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

final class KeyStrokeForwarder extends KeyAdapter {
  private AcceleratorField handler;

  KeyStrokeForwarder(final AcceleratorField handler) {
    super();
    this.handler = handler;
  }

  public void keyPressed(final KeyEvent keyEvent) {
    final int code = keyEvent.getKeyCode();
    // 0 is KeyEvent.VK_UNDEFINED, the code of events that carry no key code.
    if (code == 0) {
      return;
    }
    final int modifiers = keyEvent.getModifiers();
    // Plain Tab and Ctrl+Tab are returned without consuming them, so other handlers such as focus
    // traversal still see them.
    if (code == KeyEvent.VK_TAB && (modifiers == 0 || modifiers == InputEvent.CTRL_MASK)) {
      return;
    }
    // ignore presses of modifier and lock keys alone
    if (code == KeyEvent.VK_SHIFT || code == KeyEvent.VK_CONTROL || code == KeyEvent.VK_ALT || code == KeyEvent.VK_META
        || code == KeyEvent.VK_ALT_GRAPH
        || code == KeyEvent.VK_WINDOWS
        || code == KeyEvent.VK_NUM_LOCK
        || code == KeyEvent.VK_CAPS_LOCK) {
      return;
    }
    final KeyStroke key = KeyStroke.getKeyStroke(code, modifiers);
    handler.handleKeyStroke(key);
    keyEvent.consume();
  }
}
