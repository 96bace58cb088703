package nortania;

/**
 * Creates the SyncHistory for the "History" element of history.xml.
 */
final class HistoryMapping implements ProviderSource {

	public final Persistable create() {
		return new SyncHistory();
	}
}
