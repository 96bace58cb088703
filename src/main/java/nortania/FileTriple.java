package nortania;

import java.io.File;

/**
 * A recent three-way merge: the left, right and base (merged) file. It is stored in the history
 * file as a "MergeEntry".
 */
public final class FileTriple implements Persistable {
	private File left;
	private File right;
	private File base;

	/**
	 * Leaves all files null until readFrom fills them.
	 */
	public FileTriple() {
	}

	public FileTriple(File left, File right, File base) {
		this.left = left;
		this.right = right;
		this.base = base;
	}

	public final File getLeft() {
		return left;
	}

	public final File getRight() {
		return right;
	}

	public final File getBase() {
		return base;
	}

	/**
	 * A merge whose files are not all existing files any more cannot be repeated.
	 */
	public final boolean isObsolete() {
		return !isFile(left) || !isFile(right) || !isFile(base);
	}

	/**
	 * The base file's name with the three parent paths when all names are equal, otherwise the
	 * three abbreviated paths.
	 */
	public final String getName() {
		if (left != null && right != null && base != null && KeyStrokes.same(left.getName(), base.getName())
				&& KeyStrokes.same(right.getName(), base.getName())) {
			return new StringBuffer().append(base.getName()).append(" (")
					.append(FilePathFormatter.abbreviatePath(left.getParentFile())).append(", ")
					.append(FilePathFormatter.abbreviatePath(base.getParentFile())).append(", ")
					.append(FilePathFormatter.abbreviatePath(right.getParentFile())).append(")").toString();
		}
		return new StringBuffer().append(describe(left)).append(" - ").append(describe(base)).append(" - ")
				.append(describe(right)).toString();
	}

	public final boolean equals(Object obj) {
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		final FileTriple other = (FileTriple) obj;
		return KeyStrokes.same(left, other.left) && KeyStrokes.same(right, other.right)
				&& KeyStrokes.same(base, other.base);
	}

	public final int hashCode() {
		return (hashOf(left) * 31 + hashOf(right)) * 31 + hashOf(base);
	}

	public final void writeTo(PreferenceSink sink) {
		SyncHistory.writeEntry("left", left, sink);
		SyncHistory.writeEntry("right", right, sink);
		SyncHistory.writeEntry("base", base, sink);
	}

	public final void readFrom(PatternReader reader) throws PersistenceException {
		left = SyncHistory.readFileSetting("left", reader);
		right = SyncHistory.readFileSetting("right", reader);
		base = SyncHistory.readFileSetting("base", reader);
	}

	public final String toString() {
		return getName();
	}

	private static boolean isFile(File file) {
		return file != null && file.isFile();
	}

	private static String describe(File file) {
		return file != null ? FilePathFormatter.abbreviatePath(file) : "?";
	}

	private static int hashOf(File file) {
		return file != null ? file.hashCode() : 0;
	}
}
