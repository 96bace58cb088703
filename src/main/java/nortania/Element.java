package nortania;

import java.util.Iterator;

/**
 * An element of a settings document, as seen by the object graph reader.
 */
public abstract class Element {

	/**
	 * The type of the element's value: "@Type" for objects, "_NULL_" for a null value.
	 */
	public abstract String getName();

	public abstract Iterator getChildren();
}
