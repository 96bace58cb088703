package nortania;

/**
 * A block of a three-way merge: a run of lines of the merged text with the runs of the left and
 * right text it stands against. Blocks are nodes of the row of blocks of a comparison result.
 */
public abstract class BasePair extends ChildNode implements TreeValue, SelectionValue, FilterNode {

	private FilterStatus status = FilterStatus.UNCHANGED;
	private Filter mergedFilter;

	/**
	 * The model is the tree the row belongs to; a merge keeps its blocks in a plain row, so it may
	 * be null.
	 */
	protected BasePair(ImageUtil context, NodeModel model) {
		super((ImageUtil) Preconditions.checkNotNull(context));
	}

	/**
	 * CHANGED for a block that can be merged automatically, CONFLICT for one changed differently on
	 * both sides, MODIFIED where the merged text was edited, MERGED once a side was taken.
	 */
	public final FilterStatus getStatus() {
		return status;
	}

	final void setStatus(FilterStatus status) {
		this.status = (FilterStatus) Preconditions.checkNotNull(status);
	}

	/**
	 * The run of the merged text the block replaces.
	 */
	public final Filter getMergedFilter() {
		return mergedFilter;
	}

	final void setMergedFilter(Filter filter) {
		this.mergedFilter = (Filter) Preconditions.checkNotNull(filter);
		filter.setPair(this);
	}

	/**
	 * A block has no linked node on another side.
	 */
	public final ChildNode getPeer() {
		return null;
	}

	public final Content getContent() {
		return LineDecorator.TILDE_STYLE;
	}

	/**
	 * The row of blocks belongs to a comparison result, not to a two-sided session.
	 */
	public final MergeSession getRoot() {
		return null;
	}

	public String toString() {
		return status + " " + mergedFilter;
	}
}
