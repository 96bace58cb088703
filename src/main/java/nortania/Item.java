package nortania;

/**
 * A stored item, such as a profile, that can be shown and selected in the views.
 */
public interface Item extends Persistable {

	/**
	 * The value the views select for this item.
	 */
	Object getValue();
}
