package nortania;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Text field of a search popup. Keys that move between matches are consumed here so the popup
 * handles them; Escape and Enter end the search.
 */
public final class SearchField extends JTextField {
  private final FocusTarget target;

  public SearchField(FocusTarget target) {
    super(12);
    this.target = (FocusTarget) Preconditions.checkNotNull(target);
  }

  public final void processKeyEvent(KeyEvent e) {
    super.processKeyEvent(e);
    if (e.getID() != KeyEvent.KEY_PRESSED) {
      return;
    }
    int code = e.getKeyCode();
    if (code == KeyEvent.VK_UP || code == KeyEvent.VK_DOWN) {
      e.consume();
    } else if (code == KeyEvent.VK_ESCAPE || code == KeyEvent.VK_ENTER) {
      FocusTarget.reset(target);
      e.consume();
    }
  }
}
