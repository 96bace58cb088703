package nortania;

/**
 * The two compared sides of a text comparison as the diff works on them: each side's lines (its
 * entries), the row of nodes its lines are split into, the builder of those nodes, and its view.
 * The diff rebuilds the node rows and reports how many differences it found.
 */
public abstract class MergeSession {

	private final SequenceBuilder leftSequence = new SequenceBuilder(true);
	private final SequenceBuilder rightSequence = new SequenceBuilder(false);
	private int resultCount;

	protected MergeSession() {
	}

	public abstract EntrySource getLeftSource();

	public abstract EntrySource getRightSource();

	public abstract ImageUtil getLeftDocument();

	public abstract ImageUtil getRightDocument();

	/**
	 * Told the number of differences each time the diff is rebuilt.
	 */
	public abstract void setIndex(int index);

	public final EntrySource getLeftEntries() {
		return getLeftSource();
	}

	public final EntrySource getRightEntries() {
		return getRightSource();
	}

	/**
	 * Makes the nodes the diff splits the left side into.
	 */
	public final SequenceBuilder getLeftSequence() {
		return leftSequence;
	}

	public final SequenceBuilder getRightSequence() {
		return rightSequence;
	}

	public final DocumentView getLeftView() {
		return getLeftSource().getModel();
	}

	public final DocumentView getRightView() {
		return getRightSource().getModel();
	}

	/**
	 * The number of differences found by the last diff.
	 */
	public final int getResultCount() {
		return resultCount;
	}

	public final void setResultCount(int count) {
		Preconditions.checkArgument(count >= 0, "");
		resultCount = count;
		setIndex(count);
	}
}
