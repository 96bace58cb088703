package nortania;

/**
 * The document of projects.xml, as XmlSerializer reads and writes it.
 */
public interface XmlTree extends XmlDocument {
}
