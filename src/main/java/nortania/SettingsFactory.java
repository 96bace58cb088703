package nortania;

/**
 * Creates new settings objects.
 */
final class SettingsFactory implements ProviderSource {

    public final Persistable create() {
        // Returns a new CompareEditorSettings on each call; it is the factory registered for
        // "CompareEditorSettings".
        return new CompareEditorSettings();
    }
}
