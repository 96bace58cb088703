package nortania;

/**
 * Told about each entry added to a ProfileList, after it is in the list.
 */
public interface ProfileListener {

	void added(ProfileEntry entry);
}
