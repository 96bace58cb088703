/*
 * Timer task that, when it times out, passes the reporter's current progress to the reporter's
 * updateDisplay.
 */
package nortania;

final class RefreshTask4 extends TimerTask {
   private ProgressReporter owner;

   RefreshTask4(ProgressReporter reporter, int delayMs, boolean repeat) {
      super(500, false);
      this.owner = reporter;
   }

   public final void onTimeout() {
      this.owner.updateDisplay(ProgressReporter.getProgress(this.owner));
   }
}
