package nortania;

/**
 * Factory that gives a new MiscSettings on every call.
 */
final class MiscSettingsProvider implements ProviderSource {
    @Override // nortania.ProviderSource
    public final Persistable create() {
        return new MiscSettings();
    }
}
