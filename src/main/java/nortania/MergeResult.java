/*
 * Pairs the diff items of a merge with the left and right item lists, and writes both lists back
 * on request.
 */
package nortania;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class MergeResult {
	private final List items;
	private final ItemList leftFile;
	private final ItemList rightFile;

	public MergeResult(List diffItems, ItemList leftFile, ItemList rightFile) {
		this.items = diffItems;
		this.leftFile = leftFile;
		this.rightFile = rightFile;
	}

	/**
	 * Returns a read-only view of the list given to the constructor, not a copy, so later changes
	 * to that list stay visible.
	 */
	public final List getItems() {
		return Collections.unmodifiableList(this.items);
	}

	public final ItemList getLeftFile() {
		return this.leftFile;
	}

	public final ItemList getRightFile() {
		return this.rightFile;
	}

	/**
	 * The left file is flushed first. If that flush throws, the right file is not flushed.
	 */
	public final void saveFiles()
	throws IOException {
		this.leftFile.flush();
		this.rightFile.flush();
	}
}
