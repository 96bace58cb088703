/*
 * Handles one selectable item, reporting through a progress listener; may throw
 * ComparisonException.
 */
package nortania;

public interface ErrorHandler {
  void handle(ProgressListener monitor, Selectable item) throws ComparisonException;
}
