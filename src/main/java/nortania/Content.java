package nortania;

/**
 * The kind of a block of lines (equal, changed, added, removed), named by a short id such as
 * "l=". Blocks are painted with the colours of their kind; two kinds with the same id are equal.
 */
public final class Content {

	private final String id;

	public Content(String id) {
		this.id = (String) Preconditions.checkNotNull(id);
	}

	public final String getId() {
		return id;
	}

	public final boolean equals(Object obj) {
		return obj instanceof Content && ((Content) obj).id.equals(id);
	}

	public final int hashCode() {
		return id.hashCode();
	}

	public final String toString() {
		return id;
	}
}
