package nortania;

/**
 * A line range pair with a modified flag. A modified range pairs its lines one to one, so both
 * sides have the same count; other ranges are plain insertions, deletions or changes.
 */
public class DiffRange extends LineRange {

	private final boolean modified;

	public DiffRange(int leftStart, int leftEnd, int rightStart, int rightEnd, boolean modified) {
		super(leftStart, leftEnd, rightStart, rightEnd);
		this.modified = modified;
	}

	public final boolean isModified() {
		return modified;
	}
}
