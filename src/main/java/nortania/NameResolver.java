package nortania;

/**
 * Resolves entry names of a compared folder to their relative paths.
 */
public final class NameResolver {

	private NameResolver() {
	}

	/**
	 * The path of the entry with the given name in the folder; a null folder stands for the root.
	 */
	public static RelativePath resolve(RelativePath folder, String name) {
		final RelativePath base = folder != null ? folder : RelativePath.ROOT;
		return base.resolve(name);
	}
}
