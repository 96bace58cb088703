package nortania;

/**
 * A mutable holder for one value, shared between the code that sets it and the code that reads it
 * later.
 */
public final class Flag {
	private Object value;

	public Flag(final Object value) {
		this.value = value;
	}

	public final synchronized Object get() {
		return value;
	}

	public final synchronized void set(final Object value) {
		this.value = value;
	}
}
