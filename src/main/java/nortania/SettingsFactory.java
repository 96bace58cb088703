package nortania;

/**
 * Creates new settings objects.
 */
final class SettingsFactory implements ProviderSource {

    public final Persistable createSettings() {
        // Returns a new UpdateContext on each call.
        return new UpdateContext();
    }
}
