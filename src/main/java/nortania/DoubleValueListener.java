package nortania;

/**
 * A value-listener for a double.
 */
public interface DoubleValueListener extends ValueListener {
  /**
   * An event has occurred.
   * 
   * @param aValue
   *                The new value.
   */
  public void onValue(double aValue);
}
