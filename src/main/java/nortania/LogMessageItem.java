/*
 * An Operation whose apply logs the message passed to apply at info level on the receiver.
 */
package nortania;

final class LogMessageItem extends Operation {
  LogMessageItem(final String message) {
    super(message);
  }

  public final void apply(final Logger2 receiver, final Object message) {
    receiver.info(message);
  }
}
