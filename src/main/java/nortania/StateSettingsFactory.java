/*
 * Returns a fresh StateSettings on every create call.
 */
package nortania;

final class StateSettingsFactory implements ProviderSource {

  public final Persistable create() {
    return new StateSettings();
  }
}
