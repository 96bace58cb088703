package nortania;

/**
 * Provider source that creates a new PrimaryRenderer on every create call.
 */
final class PrimaryRendererFactory implements ProviderSource {

    public final Persistable create() {
        return new PrimaryRenderer();
    }
}
