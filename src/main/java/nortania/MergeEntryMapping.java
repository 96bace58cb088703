package nortania;

/**
 * Creates the FileTriple for a "MergeEntry" element of history.xml.
 */
final class MergeEntryMapping implements ProviderSource {

	public final Persistable create() {
		return new FileTriple();
	}
}
