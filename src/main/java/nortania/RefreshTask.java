/*
 * Runnable that advances the setup wizard by calling next.
 */
package nortania;

final class RefreshTask implements Runnable {
  private SetupWizard target;

  RefreshTask(SetupWizard target) {
    this.target = target;
  }

  public final void run() {
    target.next();
  }
}
