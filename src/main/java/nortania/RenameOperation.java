/*
 * Operation whose apply writes the source object to the logger at info level.
 */
package nortania;

final class RenameOperation extends Operation {
  RenameOperation(String id) {
    super(id);
  }

  public final void apply(Logger2 target, Object source) {
    target.info(source);
  }
}
