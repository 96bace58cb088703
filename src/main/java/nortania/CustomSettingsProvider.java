/*
 * Supplies a new CustomSettings each time create is called.
 */
package nortania;

final class CustomSettingsProvider implements ProviderSource {
    public final Persistable create() {
        return new CustomSettings();
    }
}
