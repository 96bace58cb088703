/*
 * Toolbar progress bar fed through onValue, which stores the latest value under the instance lock
 * and schedules a coalescing timer instead of touching the bar. updateDisplay must run on the
 * event thread: NaN switches the bar to indeterminate mode, and other values are clamped to 0..1
 * and scaled to the bar's 0 to 100 range.
 */
package nortania;

import javax.swing.JComponent;
import javax.swing.JProgressBar;

final class ProgressReporter implements DoubleValueListener, ToolBarItem {

    private final JProgressBar progressBar = new JProgressBar();

    private double progress;

    private final CoalescingTimer throttle;

    public ProgressReporter() {
        progressBar.setMinimum(0);
        progressBar.setMaximum(100);

        throttle = new RefreshTask4(this, 500, false);
    }

    public final JComponent getComponent() {
        return progressBar;
    }

    public final void onValue(double progress) {
        synchronized (this) {
            this.progress = progress;
        }
        throttle.schedule();
    }

    public final void updateDisplay(double fraction) {
        EdtUtils.assertEdt();
        if (Double.isNaN(fraction)) {
            // unknown progress - show indeterminate progress bar
            progressBar.setIndeterminate(true);
            return;
        }
        progressBar.setIndeterminate(false);
        fraction = IndexChecks.clampDouble(0.0D, fraction, 1.0D);
        // The cast truncates, so 0.426 shows 42, and 1.7 shows 100 after clamping.
        int val = (int) (fraction * 100D);
        progressBar.setValue(val);
    }

    static double getProgress(ProgressReporter reporter) {
        return reporter.progress;
    }
}
