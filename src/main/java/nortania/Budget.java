package nortania;

/**
 * A number of bytes that may still be read while preparing compared files; every file read takes
 * its share, and once it is used up the remaining files are prepared without reading.
 */
public final class Budget {

	private long remaining;

	public Budget(int limit) {
		Preconditions.checkArgument(limit >= 0, "");
		this.remaining = limit;
	}

	/**
	 * Takes up to the wanted number of bytes and returns how many were granted.
	 */
	public final synchronized int take(int wanted) {
		Preconditions.checkArgument(wanted >= 0, "");
		final int granted = (int) Math.min(wanted, remaining);
		remaining -= granted;
		return granted;
	}
}
