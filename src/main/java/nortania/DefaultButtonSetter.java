package nortania;

import javax.swing.JButton;

/**
 * Sets the default-button on the target frame.
 */
final class DefaultButtonSetter implements Runnable {
  /**The page.*/
  private WizardPage page;

  /**The button.*/
  private JButton button;

  /**Constructor.*/
  DefaultButtonSetter(WizardPage page, JButton button) {
    this.page = page;
    this.button = button;
  }

  /**{@inheritDoc} */
  public void run() {
    // This is a Runnable so it can be deferred until the page panel sits in a root pane; before
    // that, there is no root pane to set the button on.
    page.getPagePanel().getRootPane().setDefaultButton(button);
  }
}
