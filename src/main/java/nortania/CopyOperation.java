/*
 * Operation whose apply writes the source object to the logger at trace level.
 */
package nortania;

final class CopyOperation extends Operation {
  CopyOperation(String id) {
    super(id);
  }

  public final void apply(Logger2 target, Object source) {
    target.trace(source);
  }
}
