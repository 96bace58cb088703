/*
 * Runnable that, when run, calls hideBusy on the hooks HookedExecutor returns for its owner.
 */
package nortania;

final class ClearBusyTask implements Runnable {
  private HookedExecutor owner;

  ClearBusyTask(final HookedExecutor owner) {
    this.owner = owner;
  }

  public final void run() {
    HookedExecutor.getHooks(owner).hideBusy();
  }
}
