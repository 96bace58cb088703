package nortania;

/**
 * The file filter of a profile's directory view: the text of the "File Filter" field (a wildcard
 * or regular expression; a leading '!' negates it), restored when the profile is opened again.
 */
public final class DirectoryFilterSettings implements Persistable {
	private String fileFilter;

	public DirectoryFilterSettings() {
	}

	/**
	 * Blank text clears the filter.
	 */
	public final void setFileFilter(String filter) {
		fileFilter = filter == null || filter.trim().length() == 0 ? null : filter;
	}

	public final void writeTo(PreferenceSink sink) {
		sink.putString("fileFilter", fileFilter);
	}

	public final void readFrom(PatternReader reader) throws PersistenceException {
		setFileFilter(reader.readString("fileFilter", fileFilter));
	}
}
