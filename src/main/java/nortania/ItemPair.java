/*
 * Immutable holder of two DiffBlocks and the list of items between them.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemPair {
	private final DiffBlock first;
	private final List items;
	private final DiffBlock second;

	public ItemPair(DiffBlock txtItem1, List items, DiffBlock txtItem2) {
		this.first = txtItem1;
		// The list is copied and then wrapped, so later changes to the caller's list don't show
		// through. A null list becomes the shared empty list.
		this.items = items == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(new ArrayList(items));
		this.second = txtItem2;
	}

	public final DiffBlock getFirst() {
		return this.first;
	}

	public final List getItems() {
		return this.items;
	}

	public final DiffBlock getSecond() {
		return this.second;
	}

	/**
	 * Returns null when the list is empty. Elements are cast to DiffBlock.
	 */
	public final DiffBlock getFirstItem() {
		if (this.items.isEmpty())
			return null;

		return (DiffBlock)this.items.get(0);
	}
}
