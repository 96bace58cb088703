package nortania;

/**
 * Holds a pair of names and which of the two is current, and tells the subclass of changes.
 */
public abstract class NamePairHandler {
  private final boolean notifyAlways;
  private String nameA;
  private String nameB;
  private boolean currentA;

  /**
   * With notifyAlways, setting the same values again is passed on too.
   */
  protected NamePairHandler(boolean currentA, boolean notifyAlways) {
    this.currentA = currentA;
    this.notifyAlways = notifyAlways;
  }

  protected abstract void onValuesChanged(String nameA, String nameB, boolean currentA);

  public final void setNames(String nameA, String nameB) {
    boolean changed = !KeyStrokes.equal(this.nameA, nameA) || !KeyStrokes.equal(this.nameB, nameB);
    this.nameA = nameA;
    this.nameB = nameB;
    if (changed || notifyAlways) {
      onValuesChanged(nameA, nameB, currentA);
    }
  }

  public final void setCurrentA(boolean currentA) {
    boolean changed = this.currentA != currentA;
    this.currentA = currentA;
    if (changed || notifyAlways) {
      onValuesChanged(nameA, nameB, currentA);
    }
  }
}
