package nortania;

/**
 * A settings file could be parsed but its content is not valid settings.
 */
public class SettingsException extends PersistenceException {

	public SettingsException(String message) {
		super(message);
	}

	public SettingsException(Throwable cause) {
		super(cause);
	}
}
