package nortania;

/**
 * The column of the synchronize table that tells whether a file pair will be synchronized.
 */
final class SyncRowAdapter extends AbstractComparator {

	SyncRowAdapter() {
		super("Synchronize");
	}

	protected final String formatValue(Object value) {
		return ((ModifiedDateEntry) value).isChanged() ? "Yes" : "No";
	}
}
