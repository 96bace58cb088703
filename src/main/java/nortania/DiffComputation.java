package nortania;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One run of the diff for a merge session. A newer run for the same session makes the older
 * ones out of date, so their late results can be dropped.
 */
public final class DiffComputation {

	/**
	 * Session to the newest computation started for it. The computation is held weakly, since it
	 * refers to its session, which would otherwise keep the entry alive.
	 */
	private static final Map LATEST = new WeakHashMap();

	private final MergeSession session;

	public DiffComputation(MergeSession session) {
		this.session = (MergeSession) Preconditions.checkNotNull(session);
		synchronized (LATEST) {
			LATEST.put(session, new WeakReference(this));
		}
	}

	public final MergeSession getSession() {
		return session;
	}

	/**
	 * True while no newer computation has been started for the same session.
	 */
	public final boolean isUpToDate() {
		synchronized (LATEST) {
			WeakReference latest = (WeakReference) LATEST.get(session);
			return latest != null && latest.get() == this;
		}
	}

	/**
	 * Computes the inner-line changes of the modified blocks. Each modified DiffRange pairs its
	 * left and right lines one to one; every pair of lines is compared by the source, and the
	 * list of changed character ranges it returns is mapped from both line entries. Other blocks
	 * are skipped.
	 */
	public static Map computeMatches(List blocks, EntryList leftEntries, EntryList rightEntries, FileSource source, CompareContext context) throws CompareException {
		Map matches = new HashMap();
		for (Iterator iterator = blocks.iterator(); iterator.hasNext();) {
			DiffRange block = (DiffRange) iterator.next();
			if (!block.isModified()) {
				continue;
			}
			int count = Math.min(block.getLeftEnd() - block.getLeftStart(), block.getRightEnd() - block.getRightStart()) + 1;
			for (int i = 0; i < count; i++) {
				int leftIndex = block.getLeftStart() + i;
				int rightIndex = block.getRightStart() + i;
				context.checkCancelled();
				List changes = source.compareFiles(leftEntries.getName(leftIndex), rightEntries.getName(rightIndex), context);
				matches.put(leftEntries.getEntry(leftIndex), changes);
				matches.put(rightEntries.getEntry(rightIndex), changes);
			}
		}
		return matches;
	}
}
