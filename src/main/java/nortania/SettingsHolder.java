package nortania;

/**
 * Settings that hold a file filter, as edited by the "File Filters" page.
 */
public interface SettingsHolder {

	FilterPatterns getFilter();
}
