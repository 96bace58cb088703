package nortania;

/**
 * Creates new {@code Document3} instances.
 *
 */
final class Document3Factory implements ProviderSource {
    /**
     * Each call returns a new Document3 instance.
     */
    public Persistable create() {
        return new Document3();
    }
}
