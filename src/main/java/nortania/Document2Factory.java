package nortania;

/**
 * Creates new {@code Document2} instances.
 *
 */
final class Document2Factory implements ProviderSource {
    /**
     * Each call returns a new Document2 instance.
     */
    public Persistable create() {
        return new Document2();
    }
}
