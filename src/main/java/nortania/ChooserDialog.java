package nortania;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Dialog content showing a Swing file chooser; its approve and cancel buttons close the dialog
 * with the results 2 and 1.
 */
public final class ChooserDialog extends DialogContent {
  private final JFileChooser chooser;

  public ChooserDialog(JFileChooser chooser, String title) {
    this.chooser = (JFileChooser) Preconditions.checkNotNull(chooser);
    setTitle(title != null ? title : chooser.getDialogTitle());
    chooser.setControlButtonsAreShown(true);
    chooser.addActionListener(new ApproveCancelListener(this));
  }

  protected final JComponent createComponent() {
    return chooser;
  }

  /**
   * The chooser has its own margins, so no dialog insets are added.
   */
  protected final void layout() {
  }
}
