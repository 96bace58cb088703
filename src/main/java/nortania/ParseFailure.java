package nortania;

/**
 * Input that cannot be taken. It names the control or component to fix, the message and a
 * detail text shown below the message.
 */
public class ParseFailure extends Exception {
  private final Object component;
  private final String title;

  public ParseFailure(Object component, String message) {
    this(component, message, null);
  }

  public ParseFailure(Object component, String message, String title) {
    super(message);
    this.component = component;
    this.title = title;
  }

  /**
   * The control or component holding the bad input; may be null.
   */
  public final Object getComponent() {
    return component;
  }

  /**
   * The detail text; may be null.
   */
  public final String getTitle() {
    return title;
  }
}
