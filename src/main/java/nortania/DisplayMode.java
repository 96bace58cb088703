package nortania;

/**
 * How a folder tree shows its nodes; DEFAULT shows every folder as a node of its parent.
 */
public final class DisplayMode {

	public static final DisplayMode DEFAULT = new DisplayMode("default");

	private final String name;

	private DisplayMode(String name) {
		this.name = name;
	}

	public final String toString() {
		return name;
	}
}
