package nortania;

/**
 * An item that has a name to show to the user.
 */
public interface NamedItem {

	String getDisplayName();
}
