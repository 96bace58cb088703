package nortania;

/**
 * An entry of a ProfileList: a name stored by the list's factory, and the index it is stored at.
 * In a report table it is named by its name.
 */
public final class ProfileEntry implements ListEntry, ReportItem {

	private final ProfileFactory factory;
	private final int index;

	public ProfileEntry(String name, ProfileFactory factory) {
		this.factory = (ProfileFactory) Preconditions.checkNotNull(factory);
		this.index = factory.store(name);
	}

	public final String getName() {
		return factory.read(index);
	}

	public final int getIndex() {
		return index;
	}

	public final String getTooltip() {
		return getName();
	}

	public final String toString() {
		return getName();
	}
}
