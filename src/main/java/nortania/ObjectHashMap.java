package nortania;

import java.util.HashMap;

/**
 * Hash map from arbitrary keys to arbitrary values.
 */
public final class ObjectHashMap extends HashMap {

	public ObjectHashMap() {
		super();
	}
}
