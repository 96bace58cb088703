package nortania;

/**
 * Factory that gives a new FilterSettings on every call.
 */
final class FilterSettingsProvider implements ProviderSource {
    public final Persistable create() {
        return new FilterSettings();
    }
}
