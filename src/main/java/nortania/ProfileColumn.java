package nortania;

/**
 * The column of the Profile Manager that shows a profile's name.
 */
final class ProfileColumn extends StringComparator {

	ProfileColumn() {
		super("Profile");
	}

	protected final String formatValue(Object value) {
		final String name = ((SyncProfile) value).getName();
		return name != null ? name : "";
	}
}
