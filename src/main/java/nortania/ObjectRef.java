package nortania;

import java.util.List;
import java.util.Map;

/**
 * A persisted object value that ObjectMatcher compares by its own rules.
 */
public interface ObjectRef {

	/**
	 * Compares with another value of the same class. Reference pairs to check later are added to
	 * pairs, matched objects to map.
	 */
	boolean matches(ObjectRef other, List pairs, Map map);
}
