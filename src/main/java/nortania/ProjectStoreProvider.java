/*
 * Supplies a new ProjectStore each time create is called.
 */
package nortania;

final class ProjectStoreProvider implements ProviderSource {
    @Override // nortania.ProviderSource
    public final Persistable create() {
        return new ProjectStore();
    }
}
