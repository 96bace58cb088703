/*
 * Component factory that ignores the row and returns the same non-null value on every create call.
 */
package nortania;

public final class ConstantResolver implements ComponentFactory3 {
  private final ComponentValue value;

  public ConstantResolver(ComponentValue value) {
    this.value = (ComponentValue) Preconditions.checkNotNull(value);
  }

  public final ComponentValue create(EditorResult row) {
    return value;
  }
}
