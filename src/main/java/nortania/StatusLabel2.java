/*
 * Shows status text in a centered label. setPath, put and replace store the newest text under the
 * object's lock and schedule the refresh timer. updateLabel copies the pending text into the label
 * and clears its icon. updateLabel must run on the event dispatch thread.
 */
package nortania;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public final class StatusLabel2 implements PathHandler {
  public static StatusLabel2 create(final String text, final JLabel label) {
    label.setHorizontalAlignment(SwingConstants.CENTER);
    UiUtils.setLabelText(label, text);
    return new StatusLabel2(label);
  }

  private final JLabel label;

  private final CoalescingTimer refreshTimer;

  private String pendingText;

  private StatusLabel2(final JLabel label) {
    this.label = label;
    refreshTimer = new StatusLabelTimer(this, 100, false);
  }

  public void setPath(final String text) {
    synchronized (this) {
      // The lock lets any thread set the text, while updateLabel reads it under the same lock.
      pendingText = text;
    }
    refreshTimer.schedule();
  }

  public JComponent getComponent() {
    return label;
  }

  // The label shows one text, so a keyed text replaces the path.
  public void put(final Comparable key, final String text) {
    setPath(text);
  }

  public void replace(final Comparable key, final String text) {
    setPath(text);
  }

  static void updateLabel(StatusLabel2 statusLabel) {
    String text;
    synchronized (statusLabel) {
      text = statusLabel.pendingText;
    }
    EdtUtils.assertEdt();
    statusLabel.label.setText(text);
    EdtUtils.assertEdt();
    statusLabel.label.setIcon(null);
  }
}
