/*
 * Supplies a profile from SyncProfile.create on each create call.
 */
package nortania;

final class SyncProfileProvider implements ProviderSource {
    public final Persistable create() {
        return SyncProfile.create();
    }
}
