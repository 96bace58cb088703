package nortania;

import java.io.File;

/**
 * Entry point of a directory comparison run for a window: compares the two folders with
 * ComparisonRunner, showing errors in the window's context. "Quick compare" takes files of equal
 * size and modification time as unchanged, without reading them.
 */
public final class FolderComparer {

	/**
	 * Compares reloaded files the same way as the comparison that found them.
	 */
	public static final Owner cache = ComparisonRunner.cache;

	private FolderComparer() {
	}

	/**
	 * Returns null if either side is null or not a directory, otherwise the compared tree.
	 */
	public static Comparison compareFolders(File left, File right, FilterSettings filter, ProgressTracker tracker,
			AppContext context) throws ComparisonException {
		Preconditions.checkNotNull(filter);
		Preconditions.checkNotNull(tracker);
		Preconditions.checkNotNull(context);
		return ComparisonRunner.compareFolders(left, right, quickCompareOf(filter), tracker, optionsOf(context));
	}

	/**
	 * ComparisonRunner compares by size and time (TimestampFileComparator) only for an age limit.
	 * Quick compare without one runs on a copy of the settings whose age limit no file reaches;
	 * comparing contents runs on a copy without the age limit (it belongs to quick compare only).
	 */
	private static FilterSettings quickCompareOf(FilterSettings filter) {
		if (filter.isQuickCompare() == filter.isUseFileAgeThreshold()) {
			return filter;
		}
		final FilterSettings copy = (FilterSettings) new LazyResult(filter, ProjectStore.createSerializer()).compute();
		if (copy == null) {
			return filter;
		}
		copy.setUseFileAgeThreshold(filter.isQuickCompare());
		copy.setFileAgeThreshold(Integer.MAX_VALUE);
		return copy;
	}

	/**
	 * The window's context as the context a comparison (or a refresh of it) runs in.
	 */
	public static CompareOptions optionsOf(AppContext context) {
		return new WindowOptions((AppContext) Preconditions.checkNotNull(context));
	}

	/**
	 * The window's context as the context of the comparison.
	 */
	private static final class WindowOptions implements CompareOptions {
		private final AppContext context;

		WindowOptions(AppContext context) {
			this.context = context;
		}

		public final int execute(DialogContent content) {
			return context.execute(content);
		}
	}
}
