package nortania;

/**
 * What a three-way comparison (FolderSync) compares: the left, right and merged side, the
 * profile list reports are made for (none when null) and the options. Each side's source is what
 * the side's lines are read from; it is locked while they are read.
 */
public final class SyncContext {

	private final Side left;
	private final Side right;
	private final Side merged;
	private final ProfileList target;
	private final Options options;

	public SyncContext(Side left, Side right, Side merged, ProfileList target, int limit) {
		this.left = (Side) Preconditions.checkNotNull(left);
		this.right = (Side) Preconditions.checkNotNull(right);
		this.merged = (Side) Preconditions.checkNotNull(merged);
		this.target = target;
		this.options = new Options(limit);
	}

	public final Side getLeft() {
		return left;
	}

	public final Side getRight() {
		return right;
	}

	public final Side getMerged() {
		return merged;
	}

	/**
	 * The profiles to report on, or null.
	 */
	public final ProfileList getTarget() {
		return target;
	}

	public final Options getOptions() {
		return options;
	}

	/**
	 * A compared side: the text as a document with one entry per line, and the source its entries
	 * are made from.
	 */
	public static final class Side extends EntrySource {
		private final Source source;

		public Side(DocumentSource content, CharLineSource lines, EntryCounter counter) {
			super(content, PlainEditorFactory.getInstance(), lines, counter);
			this.source = new Source(this);
		}

		public final Source getSource() {
			return source;
		}
	}

	/**
	 * Makes the entries of a side anew from the lines its text has now.
	 */
	public static final class Source {
		private final Side side;

		Source(Side side) {
			this.side = side;
		}

		public final void refresh() {
			side.getModel().relineFromText(new ContentNode(null, LineDecorator.EQUALS_STYLE));
		}
	}

	public static final class Options {
		private final int limit;

		Options(int limit) {
			this.limit = limit;
		}

		/**
		 * The number of distinct values the report tables compare (see IntArrayDiff).
		 */
		public final int getLimit() {
			return limit;
		}
	}
}
