package nortania;

/**
 * Shared by the editors of both sides of one comparison; each context is numbered, so the
 * editors tell which comparison they belong to.
 */
public final class WrapContext {

	private static int created;

	private final int number;

	public WrapContext() {
		synchronized (WrapContext.class) {
			number = ++created;
		}
	}

	public final String toString() {
		return "comparison #" + number;
	}
}
