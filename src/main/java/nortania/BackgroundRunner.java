/*
 * Runnable that, when run, hands its stored controller to SelectionController.refresh.
 */
package nortania;

final class BackgroundRunner implements Runnable {
  private SelectionController owner;

  BackgroundRunner(SelectionController owner) {
    this.owner = owner;
  }

  public final void run() {
    SelectionController.refresh(owner);
  }
}
