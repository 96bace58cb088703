package nortania;

/**
 * Holds one value handed over between threads; starts empty.
 */
public final class Holder {
	private Object value;

	public Holder() {
	}

	public final synchronized Object get() {
		return value;
	}

	public final synchronized void set(final Object value) {
		this.value = value;
	}
}
