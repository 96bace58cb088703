/*
 * Completion callback that hands its owner to SelectionController.notifyChanged.
 */
package nortania;

final class OwnerAction implements CompletionListener {
  private SelectionController owner;

  OwnerAction(SelectionController owner) {
    this.owner = owner;
  }

  public final void onComplete() {
    SelectionController.notifyChanged(owner);
  }
}
