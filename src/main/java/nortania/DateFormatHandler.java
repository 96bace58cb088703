package nortania;

/**
 * Creates a new DateTimeSettings for each "DateFormatSettings" element that is read.
 */
final class DateFormatHandler implements ProviderSource {

	public final Persistable create() {
		return new DateTimeSettings();
	}
}
