package nortania;

/**
 * Something that can be switched on and off and may report itself as toggled.
 */
public interface Toggleable {

	void setComponentEnabled(boolean enabled);

	boolean isToggled();
}
