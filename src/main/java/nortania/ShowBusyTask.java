/*
 * Runnable that calls showBusy on the hooks HookedExecutor returns for its owner.
 */
package nortania;

final class ShowBusyTask implements Runnable {
  private HookedExecutor owner;

  ShowBusyTask(final HookedExecutor owner) {
    this.owner = owner;
  }

  public final void run() {
    HookedExecutor.getHooks(owner).showBusy();
  }
}
