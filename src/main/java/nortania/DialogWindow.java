package nortania;

import java.awt.KeyboardFocusManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Modal dialog showing a dialog content over the active window. Closing it with the close box
 * cancels the content.
 */
public final class DialogWindow extends JDialog {
  private final DialogContent content;

  public DialogWindow(DialogContent content) {
    super(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
        content.getTitle(), ModalityType.APPLICATION_MODAL);
    EdtUtils.assertEdt();
    this.content = content;
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowHandler(this));
    setResizable(content.isResizable());
    if (Dialogs.getWindowIcons() != null) {
      setIconImages(Dialogs.getWindowIcons());
    }
    content.attach(this);
    content.onInit();
    getContentPane().add(content.getContent());
    getRootPane().setDefaultButton(content.getDefaultButton());
    content.layout();
    pack();
    setLocationRelativeTo(getOwner());
  }

  /**
   * The content hears of showing right before the window becomes visible; a modal window
   * returns only when it is closed.
   */
  public final void setVisible(boolean visible) {
    if (visible && !isVisible()) {
      content.show();
    }
    super.setVisible(visible);
  }

  /**
   * Takes over a changed title and default button and grows the window to fit its content.
   */
  public final void refresh() {
    setTitle(content.getTitle());
    getRootPane().setDefaultButton(content.getDefaultButton());
    UiUtils.packWindow(this, content.getContent());
  }

  private static final class WindowHandler extends WindowAdapter {
    private final DialogWindow window;

    WindowHandler(DialogWindow window) {
      this.window = window;
    }

    public void windowOpened(WindowEvent e) {
      window.content.onOpened();
      // Wrapped texts may change their height once laid out at their final width.
      SwingUtilities.invokeLater(new QueueFlushTask(window, window.content));
    }

    public void windowClosing(WindowEvent e) {
      window.content.cancel();
    }
  }
}
