package nortania;

/**
 * An enabled flag with a getter and a setter.
 */
public interface EnabledModel {

	boolean isEnabled();

	void setEnabled(boolean enabled);
}
