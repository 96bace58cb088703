package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * A file pair of a synchronization, classified by the modification times of its files against a
 * checkpoint date.
 */
final class ModifiedDateEntry {
	private final Object diff;
	private final ChangeInfo change;

	private ModifiedDateEntry(Object diff, ChangeInfo change) {
		this.diff = diff;
		this.change = change;
	}

	/**
	 * Classifies each file pair of the list against the date. Pairs whose files are unknown get no
	 * change info.
	 */
	public static List classifyAgainstDate(List items, Date date) {
		Preconditions.checkNotNull(items);
		Preconditions.checkNotNull(date);
		final List entries = new ArrayList(items.size());
		for (Iterator it = items.iterator(); it.hasNext();) {
			final Object item = it.next();
			entries.add(new ModifiedDateEntry(item, classify(item, date.getTime())));
		}
		return entries;
	}

	private static ChangeInfo classify(Object item, long checkPoint) {
		if (!(item instanceof AbstractSourceItem)) {
			return null;
		}
		final AbstractSourceItem pair = (AbstractSourceItem) item;
		final boolean primaryChanged = isModifiedAfter(pair.getPrimaryFile(), checkPoint);
		final boolean secondaryChanged = isModifiedAfter(pair.getSecondaryFile(), checkPoint);
		if (primaryChanged && secondaryChanged) {
			return ChangeInfo.CONFLICT;
		}
		return primaryChanged || secondaryChanged ? ChangeInfo.MODIFIED : ChangeInfo.UNMODIFIED;
	}

	/**
	 * A missing file has no modification time and counts as not modified.
	 */
	private static boolean isModifiedAfter(File file, long checkPoint) {
		return file != null && file.exists() && file.lastModified() > checkPoint;
	}

	public final ChangeEvent2 getDiff() {
		return (ChangeEvent2) diff;
	}

	/**
	 * @return the change since the checkpoint, or null if it is unknown.
	 */
	public final ChangeInfo getChange() {
		return change;
	}

	/**
	 * True if the pair is to be synchronized: exactly one of its files changed.
	 */
	public final boolean isChanged() {
		return change == ChangeInfo.MODIFIED;
	}
}
