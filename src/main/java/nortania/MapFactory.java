package nortania;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates the maps used for bookkeeping. They keep insertion order, so iterating them visits the
 * entries in the order they were added.
 */
public final class MapFactory {

	private MapFactory() {
	}

	public static Map createMap() {
		return new LinkedHashMap();
	}
}
