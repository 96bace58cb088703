package nortania;

/**
 * A constant that is equal only to itself and shows as its name.
 */
public abstract class NamedIdentity {

	private final String name;

	protected NamedIdentity(String name) {
		this.name = (String) Preconditions.checkNotNull(name);
	}

	public final boolean equals(Object other) {
		return this == other;
	}

	public final int hashCode() {
		return System.identityHashCode(this);
	}

	public final String toString() {
		return name;
	}
}
