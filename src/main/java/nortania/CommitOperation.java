/*
 * Operation whose apply writes the source object to the logger at info level.
 */
package nortania;

final class CommitOperation extends Operation {
  CommitOperation(String id) {
    super(id);
  }

  public final void apply(Logger2 target, Object source) {
    target.info(source);
  }
}
