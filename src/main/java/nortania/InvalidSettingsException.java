package nortania;

/**
 * Stored settings that lack a required entry.
 */
public final class InvalidSettingsException extends PersistenceException {
  public InvalidSettingsException(String message) {
    super(message);
  }
}
