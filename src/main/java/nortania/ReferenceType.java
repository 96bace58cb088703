package nortania;

/**
 * The value type of persisted objects: owned objects ("Object") or references ("Reference").
 */
final class ReferenceType implements SortKeyProvider {
	private final String name;

	ReferenceType(String name) {
		Preconditions.checkNotNull(name);
		this.name = name;
	}

	public final String toString() {
		return name;
	}
}
