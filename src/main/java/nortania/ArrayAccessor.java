/*
 * Implements ArrayAccess by forwarding length and element reads straight to the given array value.
 */
package nortania;

/**
 * Accessor for array-values.
 */
public final class ArrayAccessor implements ArrayAccess {
  /** {@inheritDoc} */
  public int length(ArrayValue anArrayValue) {
    return anArrayValue.length();
  }

  /** {@inheritDoc} */
  public Object get(ArrayValue anArrayValue, int anIndex) throws AccessException {
    // Any AccessException from the array value passes to the caller unchanged.
    return anArrayValue.get(anIndex);
  }
}
