package nortania;

import java.util.EventObject;

/**
 * Tells a Handler that a value of its source has changed.
 */
public class ValueEvent extends EventObject {

	public ValueEvent(Object source) {
		super(source);
	}
}
