/*
 * Returns a fresh StoredSettings on every create call.
 */
package nortania;

final class StoredSettingsFactory implements ProviderSource {

  public final Persistable create() {
    return new StoredSettings();
  }
}
