package nortania;

/**
 * What a block of a comparison holds: lines only the right side has, lines only the left side
 * has, or lines changed between the sides.
 */
public final class BlockKind {

	public static final BlockKind RIGHT_ONLY = new BlockKind("right only");
	public static final BlockKind LEFT_ONLY = new BlockKind("left only");
	public static final BlockKind MODIFIED = new BlockKind("modified");

	private final String name;

	private BlockKind(String name) {
		this.name = name;
	}

	public final String toString() {
		return name;
	}
}
