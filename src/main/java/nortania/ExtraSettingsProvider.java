package nortania;

/**
 * Factory that gives a new ExtraSettings on every call.
 */
final class ExtraSettingsProvider implements ProviderSource {
    public final Persistable create() {
        return new ExtraSettings();
    }
}
