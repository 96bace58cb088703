/*
 * Supplies a new ProfileSettings each time create is called.
 */
package nortania;

final class ProfileSettingsProvider implements ProviderSource {
    public final Persistable create() {
        return new ProfileSettings();
    }
}
