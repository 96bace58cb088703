package nortania;

/**
 * Stored settings without the required name.
 */
public final class MissingNameException extends PersistenceException {
  public MissingNameException(String message) {
    super(message);
  }
}
