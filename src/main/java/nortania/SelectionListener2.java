/*
 * Receives the old and new selection plus the edit operation involved.
 */
package nortania;

public interface SelectionListener2 {
  void selectionChanged(
    EditorResult oldSelection, EditorResult newSelection, EditOperation context
  );
}
