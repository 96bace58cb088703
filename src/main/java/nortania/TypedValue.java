package nortania;

import java.util.List;
import java.util.Map;

/**
 * A persisted object together with the way it is stored: owned (OBJECT_REF_TYPE) or as a
 * reference (REFERENCE_TYPE).
 */
final class TypedValue implements ObjectRef {
	private final Persistable value;
	private final SortKeyProvider type;

	TypedValue(Persistable value, SortKeyProvider type) {
		Preconditions.checkNotNull(type);
		this.value = value;
		this.type = type;
	}

	/**
	 * Values stored in different ways never match.
	 */
	public final boolean matches(ObjectRef other, List pairs, Map map) {
		TypedValue that = (TypedValue) other;
		if (type != that.type) {
			return false;
		}
		return ObjectMatcher.matchValues(value, that.value, type, pairs, map);
	}
}
