package nortania;

/**
 * A named profile that can be applied to a target, e.g. opened in a view.
 */
public interface Profiles {

	String getName();

	void apply(Object target);
}
