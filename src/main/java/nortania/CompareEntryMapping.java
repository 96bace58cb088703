package nortania;

/**
 * Creates the FilePair for a "CompareEntry" element of history.xml.
 */
final class CompareEntryMapping implements ProviderSource {

	public final Persistable create() {
		return new FilePair();
	}
}
