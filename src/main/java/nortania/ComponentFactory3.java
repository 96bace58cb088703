/*
 * Creates a view component for the given editor result.
 */
package nortania;

public interface ComponentFactory3 {
  ViewComponent create( EditorResult selection );
}
