/*
 * Returns a fresh CompareSettings on every create call.
 */
package nortania;

final class CompareSettingsFactory implements ProviderSource {

  public final Persistable create() {
    return new CompareSettings();
  }
}
