package nortania;

/**
 * The document of settings.xml, as XmlSerializer reads and writes it.
 */
public interface SettingsDocument extends XmlDocument {
}
