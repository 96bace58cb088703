package nortania;

/**
 * Something whose selected entries can be looked up and changed. A plain source has no list of its
 * own: its entries are the items themselves and its selection never changes.
 */
public interface SelectionSource {

	/**
	 * The list of entries and its table, or null for a source without a list.
	 */
	default SelectionModel getProfiles() {
		return null;
	}

	/**
	 * @return the entry that stands for the item in this source, or null if it has none.
	 */
	default Item wrapProfile(Item item) {
		return item;
	}

	/**
	 * The listener is told when the selection changes.
	 */
	default void addListener(Executable listener) {
		Preconditions.checkNotNull(listener);
	}
}
