package nortania;

/**
 * Holds the change cache whose listeners a FireChangedTask notifies.
 */
final class CacheOwner {

    final ChangeCache source;

    CacheOwner(ChangeCache source) {
        this.source = (ChangeCache) Preconditions.checkNotNull(source);
    }
}
