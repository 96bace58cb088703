/*
 * Operation whose apply writes the source object to the logger at error level.
 */
package nortania;

final class MoveOperation extends Operation {
  MoveOperation(String id) {
    super(id);
  }

  public final void apply(Logger2 target, Object source) {
    target.error(source);
  }
}
