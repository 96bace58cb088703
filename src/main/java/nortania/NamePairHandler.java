package nortania;

/**
 * A pair of names and which of the two is current; the subclass is told of their values.
 */
public abstract class NamePairHandler {

  protected NamePairHandler(boolean currentA, boolean notifyAlways) {
  }

  protected abstract void onValuesChanged(String nameA, String nameB, boolean currentA);
}
