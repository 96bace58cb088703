package nortania;

/**
 * Gives the settings of the profile a directory compare window shows: its compare and filter
 * options and whether they are shown before each refresh.
 */
public interface Provider {

	ProfileSettings createPanel();
}
