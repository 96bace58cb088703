package nortania;

/**
 * Stores the names of the entries of a ProfileList as lines of a line store; an entry's index is
 * the line its name is stored in.
 */
public final class ProfileFactory {

	private final CharLineSource lines;
	private int count;

	public ProfileFactory(CharLineSource lines) {
		this.lines = (CharLineSource) Preconditions.checkNotNull(lines);
	}

	/**
	 * Appends the name as a new line and returns its index.
	 */
	final synchronized int store(String name) {
		Preconditions.checkNotNull(name);
		// The store appends an empty line of the given length, which is then filled.
		lines.deleteLines(count, name.length());
		name.getChars(0, name.length(), lines.getLine(count), 0);
		return count++;
	}

	final String read(int index) {
		return new String(lines.getLine(index));
	}
}
